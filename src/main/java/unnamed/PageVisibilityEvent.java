package unnamed;

/** Visibility change of the live list page. */
public class PageVisibilityEvent {
}
