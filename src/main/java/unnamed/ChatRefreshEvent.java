package unnamed;

/** Asks the open chat to show the user card again. */
public class ChatRefreshEvent {
}
