package unnamed;

/**
 * Turns a user id into the id the user's live streams and room are published under.
 */
public class UserIdEncoder {

    private static final UserIdEncoder instance = new UserIdEncoder();

    public static UserIdEncoder getInstance() {
        return instance;
    }

    /** The MD5 hex of the user id: the same user always gets the same stream id. */
    public String encodeUserId(String userId) {
        return DigestUtil.digest(userId);
    }
}
