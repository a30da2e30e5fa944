package unnamed;

/** Asks the open chat to update its layout. */
public class ChatUpdateEvent {
}
