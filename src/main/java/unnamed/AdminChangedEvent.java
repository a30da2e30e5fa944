package unnamed;

/** Posted when a live-room member's admin right is granted (true) or taken away (false). */
public class AdminChangedEvent {
    public final String userId;
    public final boolean admin;

    public AdminChangedEvent(String userId, boolean admin) {
        this.userId = userId;
        this.admin = admin;
    }
}
