/*
 * Supplies a notification's title, text, large icon and tap action from a NotificationRequest's
 * metadata, with one PendingIntent fixed at construction. Each getter reads the request on every
 * call and keeps no state apart from that intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import androidx.annotation.Nullable;

public final class NotificationContentProvider implements NotificationController.ContentSource {

    @Nullable
    private final PendingIntent contentIntent;

    public NotificationContentProvider(@Nullable PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    /**
     * An empty title falls back to the summary, and then to an empty string, so the result is
     * never null.
     */
    @Override
    public CharSequence getTitle(NotificationRequest request) {
        final CharSequence title = request.getMetadata().title;
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        final CharSequence summary = request.getMetadata().summary;
        return summary != null ? summary : "";
    }

    /**
     * Decodes the raw bytes on every call. No bytes give null, and so do bytes that BitmapFactory
     * cannot decode.
     */
    @Override
    @Nullable
    public Bitmap getLargeIcon(NotificationRequest request, NotificationController.Options options) {
        byte[] bytes = request.getMetadata().largeIcon;
        if (bytes == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    @Nullable
    public CharSequence getContentText(NotificationRequest request) {
        final CharSequence text = request.getMetadata().text;
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        return request.getMetadata().bigText;
    }

    @Override
    @Nullable
    public PendingIntent getContentIntent(NotificationRequest request) {
        return this.contentIntent;
    }

    @Override
    public CharSequence getSubText(NotificationRequest request) {
        // Delegates to NotificationDefaults, passing this provider along with the request.
        return NotificationDefaults.getSubText(this, request);
    }
}
