package unnamed;

/**
 * Remembers when the home lists were last refreshed from the server.
 */
public class RefreshTimeManager {

    private static final RefreshTimeManager instance = new RefreshTimeManager();

    private long lastRefreshTime;

    public static RefreshTimeManager getInstance() {
        return instance;
    }

    /** Notes the time (milliseconds) of a refresh. */
    public void setLastRefreshTime(long time) {
        lastRefreshTime = time;
    }
}
