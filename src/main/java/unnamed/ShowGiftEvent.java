package unnamed;

/** Asks the chat to show the gift panel. */
public class ShowGiftEvent {
}
