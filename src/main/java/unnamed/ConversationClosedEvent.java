package unnamed;

/** Posted when a conversation from the unread top list is closed. */
public class ConversationClosedEvent {
    public final String userId;

    public ConversationClosedEvent(String userId) {
        this.userId = userId;
    }
}
