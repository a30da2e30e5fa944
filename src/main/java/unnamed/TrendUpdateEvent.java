/*
 * Carries a list position, a type string and a user id. The two constructors differ only in
 * setting follow or like. An event built with one leaves the other at its default: a null follow
 * or a false like.
 */
package unnamed;

/** Posted when a trend at a list position was liked, commented on or its user followed. */
public class TrendUpdateEvent {
    private final String type;
    private final int position;
    /**
     * Set only by the String constructor; null when the boolean constructor was used.
     */
    private String follow;
    /**
     * Set only by the boolean constructor; false otherwise.
     */
    private boolean like;
    private final String userId;

    public TrendUpdateEvent(String type, int position, String follow, String userId) {
        this.type = type;
        this.position = position;
        this.follow = follow;
        this.userId = userId;
    }

    public TrendUpdateEvent(String type, int position, boolean like, String userId) {
        this.type = type;
        this.position = position;
        this.like = like;
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getFollow() {
        return follow;
    }

    public boolean isLike() {
        return like;
    }

    public String getUserId() {
        return userId;
    }
}
