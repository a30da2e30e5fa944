package unnamed;

/** Asks the chat to refresh its gift panel. */
public class GiftRefreshEvent {
}
