package unnamed;

import android.webkit.CookieManager;

/**
 * The web pages' session: the cookies the app's web views share.
 */
public class SessionCache {

    public static CookieManager get() {
        return CookieManager.getInstance();
    }

    /** Ends the web session: its session cookies are dropped. */
    public static void clear() {
        CookieManager.getInstance().removeSessionCookies(null);
    }
}
