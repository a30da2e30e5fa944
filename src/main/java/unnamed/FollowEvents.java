package unnamed;

/** Events about follows, relations and trends. */
public class FollowEvents {
    /** Posted when the current user follows (true) or unfollows (false) a user. */
    public static class FollowChangedEvent {
        private final String userId;
        private final boolean follow;

        public FollowChangedEvent(String userId, boolean follow) {
            this.userId = userId;
            this.follow = follow;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isFollow() {
            return follow;
        }
    }

    /** Posted when a trend was added. */
    public static class RelationStateEvent {
        private boolean added;

        public boolean isAdded() {
            return added;
        }
    }

    /** Posted when a trend of a user was deleted. */
    public static class TrendDeleteEvent {
        public final String trendId;
        public final String userId;

        public TrendDeleteEvent(String trendId, String userId) {
            this.trendId = trendId;
            this.userId = userId;
        }
    }

    /** Posted when the comment count of a trend changed. */
    public static class DiscussCountEvent {
        public final String trendId;
        public final String type;
        public final int count;

        public DiscussCountEvent(String trendId, String type, int count) {
            this.trendId = trendId;
            this.type = type;
            this.count = count;
        }
    }

    /** Posted when a trend in a list was liked or unliked. */
    public static class TrendLikeEvent {
        private int position;
        private boolean like;
        private String likeCount;

        public int getPosition() {
            return position;
        }

        public boolean isLike() {
            return like;
        }

        public String getLikeCount() {
            return likeCount;
        }
    }
}
