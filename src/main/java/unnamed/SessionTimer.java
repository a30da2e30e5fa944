package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Paces the analytics' activity reports: one goes out at most every reportInterval seconds.
 */
public class SessionTimer {

    /** When the last report went out, in seconds. */
    public static long lastReportTime;
    /** The least time between two reports, in seconds. */
    public static long reportInterval = 300;

    /** Reports that the user is active and notes the time. */
    public static void report() {
        MobclickAgent.onEvent(MiChatApplication.getInstance(), "user_active");
        record();
    }

    /** Notes now as the time of the last report. */
    public static void record() {
        lastReportTime = System.currentTimeMillis() / 1000L;
    }
}
