/*
 * Declares a single method that writes typed data into a file with load options and returns a
 * boolean.
 */
package unnamed;

import java.io.File;
import androidx.annotation.NonNull;
import com.bumptech.glide.load.Options;

public interface FileEncoder<T> {

  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
