package unnamed;

/** The counts shown on the tabs of a profile screen. */
public class CountEvents {
    /** Number of photos. */
    public static class PhotoCountEvent {
        private final String count;

        public PhotoCountEvent(String count) {
            this.count = count;
        }

        public String getCount() {
            return count;
        }
    }

    /** Number of trends. */
    public static class TrendCountEvent {
        private final String count;

        public TrendCountEvent(String count) {
            this.count = count;
        }

        public String getCount() {
            return count;
        }
    }

    /** Number of videos. */
    public static class VideoCountEvent {
        private final String count;

        public VideoCountEvent(String count) {
            this.count = count;
        }

        public String getCount() {
            return count;
        }
    }
}
