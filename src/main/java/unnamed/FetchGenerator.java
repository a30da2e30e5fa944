package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;

/**
 * Tries, one after another, the ways a load could get its data; startNext() starts the next one.
 */
public interface FetchGenerator {

    /** Told how the data of a load came (or failed to come), or that it must run again. */
    interface Callback {
        void reschedule();

        void onDataFetcherReady(Key sourceKey, Object data, Fetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

        void onDataFetcherFailed(Key sourceKey, Exception e, Fetcher<?> fetcher, DataSource dataSource);
    }

    /** True when a fetch was started. */
    boolean startNext();

    void cancel();
}
