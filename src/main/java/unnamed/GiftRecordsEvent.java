package unnamed;

/** Asks the chat to reload its gift list. */
public class GiftRecordsEvent {
}
