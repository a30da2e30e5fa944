package unnamed;

/**
 * A notification to post: the texts and the large icon it shows.
 */
public class NotificationRequest {

    /** What a notification shows. */
    public static class Metadata {
        public CharSequence title;
        public CharSequence summary;
        public CharSequence text;
        public CharSequence bigText;
        /** The large icon, encoded (PNG, JPEG), or null. */
        public byte[] largeIcon;
    }

    private final Metadata metadata;

    public NotificationRequest(Metadata metadata) {
        this.metadata = metadata;
    }

    public Metadata getMetadata() {
        return metadata;
    }
}
