/*
 * Tries each load item from the helper in order and starts the first one whose data source is
 * disk-cacheable or whose data class has a load path. Cacheable data is parked in dataToCache and
 * the callback is asked to reschedule. On the next startNext it is written to the disk cache, and
 * a CachedDataGenerator for that key takes over, with this class as its callback. Other data goes
 * straight to the outer callback. currentLoadData ties each fetch callback to the attempt that
 * started it.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.DataSource;

import java.util.Collections;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LogTime;

/**
 * Loads source data through the available load items and, where the cache strategy allows it,
 * writes the data to the disk cache before handing it on.
 */
public class SourceGenerator implements FetchGenerator,
    FetchGenerator.Callback {
  private static final String TAG = "SourceGenerator";

  private final LoadHelper<?> helper;

  private final FetchGenerator.Callback callback;

  /**
   * The index only grows, so each load item is attempted at most once per generator.
   */
  private int loadDataIndex;

  private CachedDataGenerator dataCacheGenerator;

  private Object dataToCache;

  /**
   * Volatile because fetch callbacks and cancel may read it from other threads.
   */
  private volatile SourceLoader.LoadItem<?> currentLoadData;

  /**
   * Stays null until source data has been cached. It is passed on as the attempted key both on
   * direct delivery and on failure.
   */
  private SourceDataKey sourceCacheKey;

  public SourceGenerator(LoadHelper<?> helper, FetchGenerator.Callback callback) {
    this.helper = helper;
    this.callback = callback;
  }

  @Override
  public boolean startNext() {
    // Pending data is written first, and the field is cleared before writing, so a failed write is
    // not retried.
    if (dataToCache != null) {
      Object data = dataToCache;
      dataToCache = null;
      cacheSourceData(data);
    }

    // While the cache generator still starts work, it owns the load. Only when it reports nothing
    // left do later items get tried.
    if (dataCacheGenerator != null && dataCacheGenerator.startNext()) {
      return true;
    }
    dataCacheGenerator = null;

    currentLoadData = null;
    boolean started = false;
    while (!started && hasNextModelLoader()) {
      // Null items are skipped, as are items with neither cacheable data nor a load path. With
      // items [a, b] where only b qualifies, a is passed, the index reaches 2, and b is started.
      currentLoadData = helper.getLoadData().get(loadDataIndex++);
      if (currentLoadData != null
          && (helper.getDiskCacheStrategy().isDataCacheable(currentLoadData.fetcher.getDataSource())
          || helper.hasLoadPath(currentLoadData.fetcher.getDataClass()))) {
        started = true;
        startNextLoad(currentLoadData);
      }
    }
    // False means all remaining items were rejected.
    return started;
  }

  private boolean hasNextModelLoader() {
    return loadDataIndex < helper.getLoadData().size();
  }

  private void cacheSourceData(Object dataToCache) {
    long startTime = LogTime.getLogTime();
    try {
      FileEncoder<Object> encoder = helper.getSourceEncoder(dataToCache);
      CacheWriter<Object> vo = new CacheWriter<>(encoder, dataToCache, helper.getOptions());
      // This reads currentLoadData, so it must run before a new item replaces it. That is why
      // startNext caches before choosing the next item.
      sourceCacheKey = new SourceDataKey(currentLoadData.sourceKey, helper.getSignature());
      helper.getDiskCache().put(sourceCacheKey, vo);
      if (Log.isLoggable(TAG, Log.VERBOSE)) {
        Log.v(TAG, "Finished encoding source to cache, key: "
            + sourceCacheKey + ", data: " + dataToCache + ", encoder: " + encoder + ", duration: "
            + LogTime.getElapsedMillis(startTime));
      }
    } finally {
      // The fetcher is cleaned up even when encoding or the cache put throws.
      currentLoadData.fetcher.cleanup();
    }

    // Continuation moves to a generator over this item's source key, built with this class as its
    // callback.
    dataCacheGenerator =
        new CachedDataGenerator(Collections.singletonList(currentLoadData.sourceKey), helper, this);
  }

  private void startNextLoad(final SourceLoader.LoadItem<?> toStart) {
    currentLoadData.fetcher.loadData(helper.getPriority(),
        new Fetcher.Callback<Object>() {
          @Override
          public void onDataLoaded(@Nullable Object data) {
            // A result from an item that is no longer current is dropped, for example after
            // startNext moved on or cleared the field.
            if (isCurrentRequest(toStart)) {
              SourceGenerator.this.onDataReady(toStart, data);
            }
          }

          @Override
          public void onFetchFailed(@NonNull Exception e) {
            if (isCurrentRequest(toStart)) {
              SourceGenerator.this.onLoadFailed(toStart, e);
            }
          }
        });
  }

  public boolean isCurrentRequest(SourceLoader.LoadItem<?> requestLoadData) {
    SourceLoader.LoadItem<?> currentLoadData = this.currentLoadData;
    // This is reference equality, so a different item with equal contents does not count.
    return currentLoadData != null && currentLoadData == requestLoadData;
  }

  public void onDataReady(SourceLoader.LoadItem<?> loadData, Object data) {
    DiskCacheStrategy cacheStrategy = helper.getDiskCacheStrategy();
    // Null data is never cached and is delivered directly instead.
    if (data != null && cacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())) {
      dataToCache = data;
      // Writing is deferred to the next startNext rather than done inside the fetch callback.
      callback.reschedule();
    } else {
      callback.onDataFetcherReady(loadData.sourceKey, data, loadData.fetcher, loadData.fetcher.getDataSource(), sourceCacheKey);
    }
  }

  public void onLoadFailed(SourceLoader.LoadItem<?> loadData, @NonNull Exception e) {
    callback.onDataFetcherFailed(sourceCacheKey, e, loadData.fetcher, loadData.fetcher.getDataSource());
  }

  @Override
  public void reschedule() {
    // This generator acts as a callback only for its cache generator, and a reschedule request
    // through it is rejected.
    throw new UnsupportedOperationException();
  }

  @Override
  public void onDataFetcherReady(Key sourceKey, Object data, Fetcher<?> fetcher,
      DataSource dataSource, Key attemptedKey) {
    // The data source reported is the current item's, and sourceKey is passed as the attempted key
    // as well.
    callback.onDataFetcherReady(sourceKey, data, fetcher, currentLoadData.fetcher.getDataSource(), sourceKey);
  }

  @Override
  public void onDataFetcherFailed(Key sourceKey, Exception e, Fetcher<?> fetcher,
      DataSource dataSource) {
    callback.onDataFetcherFailed(sourceKey, e, fetcher, currentLoadData.fetcher.getDataSource());
  }

  @Override
  public void cancel() {
    // The field is copied to a local because another thread may null it between the check and the
    // cancel.
    SourceLoader.LoadItem<?> local = currentLoadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }
}
