package unnamed;

/** Posted with the message of an error reported by the live chat. */
public class ChatErrorEvent {
    public final String message;

    public ChatErrorEvent(String message) {
        this.message = message;
    }
}
