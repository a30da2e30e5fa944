package unnamed;

import java.util.Locale;

/**
 * String helpers of the app: emptiness, number parsing that falls back instead of throwing, and
 * the clock texts of countdowns.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** The text without leading and trailing blanks; null stays null. */
    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /** The text as an int, or 0 when it isn't a number. */
    public static int toInt(String text) {
        return toInt(text, 0);
    }

    /** The text as an int, or fallback when it isn't a number. */
    public static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The text as a double, or 0 when it isn't a number. */
    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A length in whole seconds as the plain number the profile stores ("15"). */
    public static String formatDuration(int seconds) {
        return String.valueOf(seconds);
    }

    /** Milliseconds as hours, minutes and seconds: 3,723,000 gives "01:02:03". */
    public static String formatHour(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Milliseconds as minutes and seconds: 123,000 gives "02:03". */
    public static String formatMinute(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatHourTime(long millis) {
        return formatHour(millis);
    }

    public static String formatMinuteTime(long millis) {
        return formatMinute(millis);
    }
}
