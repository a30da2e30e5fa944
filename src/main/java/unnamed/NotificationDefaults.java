package unnamed;

/**
 * What a notification shows when its content source has nothing of its own.
 */
public class NotificationDefaults {

    /** The line under the text: the request's summary when it has a title too, else none. */
    public static CharSequence getSubText(NotificationController.ContentSource source, NotificationRequest request) {
        NotificationRequest.Metadata metadata = request.getMetadata();
        return metadata.title != null && metadata.title.length() > 0 ? metadata.summary : null;
    }
}
