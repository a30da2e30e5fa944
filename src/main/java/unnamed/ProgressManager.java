package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The listeners that want to hear how far the download of an image address has got, by address.
 */
public class ProgressManager {

    private static final Map<String, ProgressListener> listeners = new HashMap<>();

    public static synchronized void addListener(String url, ProgressListener listener) {
        listeners.put(url, listener);
    }

    public static synchronized void removeListener(String url) {
        listeners.remove(url);
    }
}
