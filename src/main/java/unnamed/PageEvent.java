package unnamed;

/** Page event for the blind-date profile pages. */
public class PageEvent {
}
