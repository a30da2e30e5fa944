package unnamed;

/** Posted when the search labels changed; lists reload if theirs differ. */
public class SearchLabelChangedEvent {
}
