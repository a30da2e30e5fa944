package unnamed;

import android.graphics.Bitmap;

/** Events about gifts sent in the app. */
public class GiftEvents {

    /** A gift's picture has loaded: shown over the screen named by activityName (type 1 a gift, 2 a broadcast gift). */
    public static class GiftInfo {
        public final String activityName;
        public final String count;
        public final Bitmap bitmap;
        public final int type;

        public GiftInfo(String activityName, String count, Bitmap bitmap, int type) {
            this.activityName = activityName;
            this.count = count;
            this.bitmap = bitmap;
            this.type = type;
        }
    }
}
