package unnamed;

import com.umeng.analytics.MobclickAgent;

/**
 * Tells the analytics which page the user is on: start() when a page opens, stop() when it closes.
 */
public class SessionTracker {

    private static final SessionTracker instance = new SessionTracker();

    private String page;

    public static SessionTracker getInstance() {
        return instance;
    }

    public void start(String page) {
        this.page = page;
        MobclickAgent.onPageStart(page);
    }

    public void stop() {
        if (page != null) {
            MobclickAgent.onPageEnd(page);
            page = null;
        }
    }
}
