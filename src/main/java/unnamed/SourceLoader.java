package unnamed;

import com.bumptech.glide.load.Key;

/**
 * Turns a model into the fetcher of its data.
 */
public interface SourceLoader {

    /** One way to load a model: the key of its source and the fetcher of its data. */
    class LoadItem<T> {
        public final Key sourceKey;
        public final Fetcher<T> fetcher;

        public LoadItem(Key sourceKey, Fetcher<T> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
