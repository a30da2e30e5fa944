package unnamed;

/** Asks lists with search labels to reload. */
public class SearchLabelRefreshEvent {
}
