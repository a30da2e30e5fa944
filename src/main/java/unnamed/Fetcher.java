package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Fetches the data of one model (a file, a stream, bytes) for the image loader.
 */
public interface Fetcher<T> {

    /** Told the fetched data, or why it could not be fetched. */
    interface Callback<T> {
        void onDataLoaded(T data);

        void onFetchFailed(Exception e);
    }

    void loadData(Priority priority, Callback<? super T> callback);

    /** Frees what the fetch held, once its data is used. */
    void cleanup();

    void cancel();

    Class<T> getDataClass();

    /** Where the data comes from (local, remote, the caches). */
    DataSource getDataSource();
}
