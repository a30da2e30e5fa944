package unnamed;

/** Posted when a list stops (false) or starts (true) loading. */
public class LoadingEvent {
    public final boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }
}
