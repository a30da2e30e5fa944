package unnamed;

import com.mm.michat.shortvideo.entity.ShortVideoModel;

/** Events about video praise. */
public class VideoPraiseEvents {
    /** Posted when a video was praised or not. */
    public static class PraiseChangedEvent {
        private ShortVideoModel video;
        private boolean praised;

        public PraiseChangedEvent(ShortVideoModel video, boolean praised) {
            this.video = video;
            this.praised = praised;
        }

        public ShortVideoModel getVideo() {
            return video;
        }

        public boolean isPraised() {
            return praised;
        }
    }
}
