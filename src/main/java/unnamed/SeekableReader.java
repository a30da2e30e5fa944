/*
 * Declares reading into a request, seeking to a position and an optional source handle.
 */
package unnamed;

import java.io.IOException;
import androidx.annotation.Nullable;

public interface SeekableReader {
  long read(ReadRequest buffer) throws IOException;

  void seek(long position);

  @Nullable
  SourceHandle getSource();
}
