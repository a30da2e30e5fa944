package unnamed;

/** Asks the photo page to refresh. */
public class PhotoRefreshEvent {
}
