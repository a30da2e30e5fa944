package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * Posts the app's notifications; a content source says what each one shows.
 */
public interface NotificationController {

    /** How a notification's large icon is made. */
    class Options {
    }

    /** The texts, icon and tap action of a notification. */
    interface ContentSource {
        CharSequence getTitle(NotificationRequest request);

        Bitmap getLargeIcon(NotificationRequest request, Options options);

        CharSequence getContentText(NotificationRequest request);

        PendingIntent getContentIntent(NotificationRequest request);

        CharSequence getSubText(NotificationRequest request);
    }
}
