package unnamed;

/** Posted when a user is put on (true) or taken off (false) the blacklist. */
public class BlacklistChangedEvent {
    private final String userId;
    private final boolean black;

    public BlacklistChangedEvent(String userId, boolean black) {
        this.userId = userId;
        this.black = black;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isBlack() {
        return black;
    }
}
