package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Writes a load's source data into the disk cache's file with the data's encoder.
 */
public class CacheWriter<T> implements DiskCache.Writer {

    private final FileEncoder<T> encoder;
    private final T data;
    private final Options options;

    public CacheWriter(FileEncoder<T> encoder, T data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(@NonNull File file) {
        return encoder.encode(data, file, options);
    }
}
