package unnamed;

import android.text.TextUtils;

import java.util.LinkedList;

/**
 * Keeps the path of pages the user went through ("userinfo_trendsDetail"): screens enter their
 * page when they open and leave it when they close. Follows, shares and profile requests send
 * the path as where they came from.
 */
public class AccountManager2 {

    private static final AccountManager2 instance = new AccountManager2();

    private final LinkedList<String> pages = new LinkedList<>();

    public static AccountManager2 getInstance() {
        return instance;
    }

    public synchronized void enterPage(String page) {
        pages.add(page);
    }

    public void trackPage(String page) {
        enterPage(page);
    }

    public void addRequestTag(String page) {
        enterPage(page);
    }

    public synchronized void leavePage() {
        if (!pages.isEmpty()) {
            pages.removeLast();
        }
    }

    public void stopTracking() {
        leavePage();
    }

    public void cancelRequests() {
        leavePage();
    }

    /** The path of the open pages, joined with "_"; "" when none is open. */
    public synchronized String getCurrentPage() {
        return TextUtils.join("_", pages);
    }

    public String getSourceType() {
        return getCurrentPage();
    }

    public String getContent() {
        return getCurrentPage();
    }

    public String getUserId() {
        return getCurrentPage();
    }

    public String getCurrentId() {
        return getCurrentPage();
    }

    public String getRequestTag() {
        return getCurrentPage();
    }

    /** The path to put before a list's own name, with its "_" when withSeparator and not empty. */
    public String getPrefix(boolean withSeparator) {
        String path = getCurrentPage();
        return withSeparator && !path.isEmpty() ? path + "_" : path;
    }

    public String getBaseUrl(boolean withSeparator) {
        return getPrefix(withSeparator);
    }
}
