package unnamed;

import com.mm.michat.utils.ConstUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the app shows and stores them: days as "yyyy-MM-dd", moments as
 * "yyyy-MM-dd HH:mm", chat times relative to today.
 */
public class TimeUtil {

    /** A message still sending after this many seconds counts as failed and may be resent. */
    private static final long SEND_TIMEOUT_SECONDS = 60;

    public static long now() {
        return System.currentTimeMillis();
    }

    /** The format the stored day texts are written and read with. */
    public static DateFormat dateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public static String todayString() {
        return dateFormat().format(new Date(now()));
    }

    public static String getToday() {
        return todayString();
    }

    /** True when the stored day (or moment) text is today. */
    public static boolean isToday(String text) throws ParseException {
        DateFormat format = dateFormat();
        return format.format(format.parse(text)).equals(todayString());
    }

    /** A moment in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    /** The current moment as "yyyy-MM-dd HH:mm:ss", for logs and reports. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now()));
    }

    /** The current moment in milliseconds, for unique file names. */
    public static long getTimestamp() {
        return now();
    }

    /** A timestamp as the text the reports send. */
    public static String formatTimestamp(long timestamp) {
        return String.valueOf(timestamp);
    }

    /** How many whole units lie between two moments in milliseconds. */
    public static long timeDiff(long later, long earlier, ConstUtil.TimeUnit unit) {
        return (later - earlier) / unit.millis;
    }

    /**
     * A chat message's time (seconds) for the date line: "HH:mm" today, "昨天 HH:mm" yesterday,
     * "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm".
     */
    public static String formatMessageTime(long seconds) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(seconds * 1000);
        Calendar today = Calendar.getInstance();
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(time.getTime());
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (time.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && time.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + clock;
        }
        if (time.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(time.getTime());
        }
        int days = today.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return clock;
        }
        if (days == 1) {
            return "昨天 " + clock;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(time.getTime());
    }

    /** True when a message sent at this time (seconds) has waited past the send timeout. */
    public static boolean isSendTimeout(long seconds) {
        return now() / 1000 - seconds > SEND_TIMEOUT_SECONDS;
    }
}
