package unnamed;

/** Posted when the app goes to the background (false) or comes back to the foreground (true). */
public class AppStateEvent {
    public final boolean isForeground;

    public AppStateEvent(boolean isForeground) {
        this.isForeground = isForeground;
    }
}
