package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.util.List;

/**
 * What one image load knows: the ways to get its data, its caching, options and priority.
 */
public interface LoadHelper<T> {

    List<SourceLoader.LoadItem<?>> getLoadData();

    DiskCacheStrategy getDiskCacheStrategy();

    /** True when data of this class can be decoded into the result. */
    boolean hasLoadPath(Class<?> dataClass);

    <X> FileEncoder<X> getSourceEncoder(X data);

    Options getOptions();

    Key getSignature();

    DiskCache getDiskCache();

    Priority getPriority();
}
