package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;

import java.io.File;
import java.util.List;

/**
 * Gets a load's data from the disk cache: for each source key in turn, the cached file is handed
 * to the callback as the data.
 */
public class CachedDataGenerator implements FetchGenerator {

    private final List<Key> keys;
    private final LoadHelper<?> helper;
    private final FetchGenerator.Callback callback;
    private int index;

    public CachedDataGenerator(List<Key> keys, LoadHelper<?> helper, FetchGenerator.Callback callback) {
        this.keys = keys;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        while (index < keys.size()) {
            Key key = keys.get(index++);
            File cached = helper.getDiskCache().get(new SourceDataKey(key, helper.getSignature()));
            if (cached != null) {
                callback.onDataFetcherReady(key, cached, null, DataSource.DATA_DISK_CACHE, key);
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancel() {
        index = keys.size();
    }
}
