package unnamed;

import java.io.File;

public interface FileEncoder<T> {

  /**
   * No argument may be null; the result reports whether encoding succeeded.
   */
  boolean encode(@NeverNull T data, @NeverNull File file, @NeverNull LoadOptions options);
}
