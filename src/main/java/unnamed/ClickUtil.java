package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Drops repeated taps: a tap on the same key (usually the view's id) within the interval of the
 * last accepted one counts as too fast.
 */
public class ClickUtil {

    private static final int DEFAULT_INTERVAL = 1000;

    private static final SparseArray<Long> lastClicks = new SparseArray<>();
    private static long lastAnyClick;

    /** True when key was accepted less than a second ago; otherwise records this tap. */
    public static boolean isFastClick(int key) {
        return isFastClick(key, DEFAULT_INTERVAL);
    }

    /** True when key was accepted less than interval ms ago; otherwise records this tap. */
    public static synchronized boolean isFastClick(int key, int interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now - last < interval) {
            return true;
        }
        lastClicks.put(key, now);
        return false;
    }

    public static boolean isFastDoubleClick(int key) {
        return isFastClick(key);
    }

    public static boolean isRepeatClick(int key) {
        return isFastClick(key);
    }

    public static boolean isDuplicate(int key) {
        return isFastClick(key);
    }

    public static boolean isDuplicateWithin(int key, int interval) {
        return isFastClick(key, interval);
    }

    /** True when any tap went through this check less than interval ms ago. */
    public static synchronized boolean isTooFast(int interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAnyClick < interval) {
            return true;
        }
        lastAnyClick = now;
        return false;
    }
}
