package unnamed;

/**
 * Handles a pooled message's object.
 */
public interface MessageHandler {
}
