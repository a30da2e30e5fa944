package unnamed;

/** Posted when the head photo was changed; the new one waits for review. */
public class HeadPhotoChangedEvent {
    private final String oldHeadpho;
    private final String headpho;
    private String state;

    public HeadPhotoChangedEvent(String oldHeadpho, String headpho) {
        this.oldHeadpho = oldHeadpho;
        this.headpho = headpho;
    }

    public String getOldHeadpho() {
        return oldHeadpho;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getState() {
        return state;
    }
}
