package unnamed;

/** Posted when a user was unfollowed. */
public class UnfollowEvent {
    public final String userId;

    public UnfollowEvent(String userId) {
        this.userId = userId;
    }
}
