package unnamed;

/** Posted when a locked trend was unlocked. */
public class TrendEvents {
    private String trendId;
    private boolean locked;

    public String getTrendId() {
        return trendId;
    }

    public boolean isLocked() {
        return locked;
    }

    /** Posted when the trend at a list position was deleted. */
    public static class TrendDeletedEvent {
        private final int position;

        public TrendDeletedEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
