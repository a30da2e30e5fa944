package unnamed;

/** Asks the open chat to close. */
public class CloseChatEvent {
}
