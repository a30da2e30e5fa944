package unnamed;

/** Asks the chat to reload its gift list after a short delay. */
public class DelayedRefreshEvent {
}
