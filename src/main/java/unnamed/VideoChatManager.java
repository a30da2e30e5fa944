package unnamed;

/**
 * Whether the user is in a video match, and its teardown: the camera preview stops.
 */
public class VideoChatManager {

    private static final VideoChatManager instance = new VideoChatManager();

    private boolean videoChatting;

    public static VideoChatManager getInstance() {
        return instance;
    }

    public boolean isVideoChatting() {
        return videoChatting;
    }

    public void setVideoChatting(boolean videoChatting) {
        this.videoChatting = videoChatting;
    }

    /** Stops the camera preview the match used. */
    public void releaseResources() {
        ZegoManager.getInstance().getLiveRoom().stopPreview();
    }

    /** Leaves the match's room. */
    public void destroy() {
        ZegoManager.getInstance().getLiveRoom().logoutRoom();
        videoChatting = false;
    }
}
