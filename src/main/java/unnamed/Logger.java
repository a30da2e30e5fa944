/*
 * Every public method passes its parts to emit with a fixed priority. emit drops anything below
 * error while debug is off, joins the parts with ": " and writes one line under TAG. setDebug
 * changes the one piece of shared state, and all callers see the change at once.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log. Each call takes a tag and a message, or the message alone, and writes them to
 * the Android log under the app's tag while debugging is on; errors are always written. The many
 * names the screens use are each one level: debug, info, warning or error.
 */
public class Logger {

    private static final String TAG = "MiChat";
    /**
     * Starts true, so every level is written until setDebug(false) runs.
     */
    private static boolean debug = true;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void verbose(Object... parts) {
        emit(Log.VERBOSE, parts);
    }

    public static void d(Object... parts) {
        emit(Log.DEBUG, parts);
    }

    public static void debug(Object... parts) {
        emit(Log.DEBUG, parts);
    }

    public static void print(Object... parts) {
        emit(Log.DEBUG, parts);
    }

    public static void printTagged(Object... parts) {
        emit(Log.DEBUG, parts);
    }

    public static void logTag(Object... parts) {
        emit(Log.DEBUG, parts);
    }

    public static void logWithTag(Object... parts) {
        emit(Log.DEBUG, parts);
    }

    public static void withTag(Object... parts) {
        emit(Log.DEBUG, parts);
    }

    public static void logObject(Object... parts) {
        emit(Log.DEBUG, parts);
    }

    /** Writes where it was called from: the current stack. */
    public static void logStack() {
        // The new Throwable is the only part, so emit writes its stack trace, whose top frame is
        // logStack itself followed by its caller.
        emit(Log.DEBUG, new Throwable("stack"));
    }

    public static void i(Object... parts) {
        emit(Log.INFO, parts);
    }

    public static void info(Object... parts) {
        emit(Log.INFO, parts);
    }

    public static void log(Object... parts) {
        emit(Log.INFO, parts);
    }

    public static void logEvent(Object... parts) {
        emit(Log.INFO, parts);
    }

    public static void record(Object... parts) {
        emit(Log.INFO, parts);
    }

    public static void report(Object... parts) {
        emit(Log.INFO, parts);
    }

    public static void write(Object... parts) {
        emit(Log.INFO, parts);
    }

    public static void writeLog(Object... parts) {
        emit(Log.INFO, parts);
    }

    public static void w(Object... parts) {
        emit(Log.WARN, parts);
    }

    public static void warn(Object... parts) {
        emit(Log.WARN, parts);
    }

    public static void e(Object... parts) {
        emit(Log.ERROR, parts);
    }

    public static void error(Object... parts) {
        emit(Log.ERROR, parts);
    }

    public static void exception(Object... parts) {
        emit(Log.ERROR, parts);
    }

    public static void logError(Object... parts) {
        emit(Log.ERROR, parts);
    }

    public static void logException(Object... parts) {
        emit(Log.ERROR, parts);
    }

    public static void printTaggedError(Object... parts) {
        emit(Log.ERROR, parts);
    }

    public static void writeError(Object... parts) {
        emit(Log.ERROR, parts);
    }

    private static void emit(int priority, Object... parts) {
        // Log.ERROR is the highest priority used here, so with debug off only the error-level
        // methods get through; VERBOSE, DEBUG, INFO and WARN are all lower.
        if (!debug && priority < Log.ERROR) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // For example, e("Tag", "failed", ex) gives "Tag: failed: " followed by ex's stack trace,
        // while a call with no parts writes an empty message.
        for (Object part : parts) {
            if (text.length() > 0) {
                text.append(": ");
            }
            // A Throwable is written as its full stack trace; any other part goes in through its
            // string form, so a null part shows as "null".
            text.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : part);
        }
        // The caller's tag is only the first part of the message; the Android log tag is always
        // TAG.
        Log.println(priority, TAG, text.toString());
    }
}
