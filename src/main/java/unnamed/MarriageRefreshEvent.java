package unnamed;

/** Asks the marriage detail screen to reload. */
public class MarriageRefreshEvent {
}
