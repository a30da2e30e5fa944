package unnamed;

import java.util.List;

/** Events about the user's photos. */
public class PhotoAddedEvent {
    /** Posted when a photo was uploaded. */
    public static class Added {
    }

    /** Posted when the photos with these ids are being deleted. */
    public static class Changed {
        public final List<String> ids;

        public Changed(List<String> ids) {
            this.ids = ids;
        }
    }

    /** Posted when a photo's cover state changed. */
    public static class CoverChanged {
        private String photoId;
        private String cover;

        public String getPhotoId() {
            return photoId;
        }

        public String getCover() {
            return cover;
        }
    }

    /** Asks the photo pages to reload. */
    public static class Refresh {
    }

    /** Posted when the photos with these ids were removed. */
    public static class Removed {
        private List<String> ids;

        public List<String> getIds() {
            return ids;
        }
    }
}
