package unnamed;

import android.util.Log;

/**
 * The app's log. Each call takes a tag and a message, or the message alone, and writes them to
 * the Android log under the app's tag while debugging is on; errors are always written.
 */
public class Logger {

    private static final String TAG = "MiChat";
    private static boolean debug = true;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void d(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void debug(Object... parts) {
        write(Log.DEBUG, parts);
    }

    public static void info(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void log(Object... parts) {
        write(Log.INFO, parts);
    }

    public static void e(Object... parts) {
        write(Log.ERROR, parts);
    }

    public static void error(Object... parts) {
        write(Log.ERROR, parts);
    }

    private static void write(int priority, Object... parts) {
        if (!debug && priority < Log.ERROR) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            if (text.length() > 0) {
                text.append(": ");
            }
            text.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : part);
        }
        Log.println(priority, TAG, text.toString());
    }
}
