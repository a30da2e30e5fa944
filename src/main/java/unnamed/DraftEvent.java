package unnamed;

/** A chat draft to restore: the text for the chat with a user. */
public class DraftEvent {
    private String userId;
    private String text;

    public String getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }
}
