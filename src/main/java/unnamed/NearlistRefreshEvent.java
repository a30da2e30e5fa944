package unnamed;

/** Asks the nearby list to refresh. */
public class NearlistRefreshEvent {
    public final int type;

    public NearlistRefreshEvent(int type) {
        this.type = type;
    }
}
