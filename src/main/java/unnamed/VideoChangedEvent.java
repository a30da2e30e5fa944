package unnamed;

/** Posted when a video of a type was added or deleted. */
public class VideoChangedEvent {
    private String type;
    private String videoId;

    public String getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
