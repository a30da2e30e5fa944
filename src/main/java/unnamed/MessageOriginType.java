package unnamed;

/** Where a chat message came from. */
public class MessageOriginType {
    public static final int OWN = 1;
}
