package unnamed;

/** Posted when the user's info changed. */
public class UserInfoEvent {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
