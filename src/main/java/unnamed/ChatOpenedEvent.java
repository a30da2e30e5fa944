package unnamed;

/** Posted when the chat with a user is opened. */
public class ChatOpenedEvent {
    public final String userId;

    public ChatOpenedEvent(String userId) {
        this.userId = userId;
    }
}
