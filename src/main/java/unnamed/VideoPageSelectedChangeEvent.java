package unnamed;

/** Posted when the video pager selects a page; interface 0 resumes it, others pause it. */
public class VideoPageSelectedChangeEvent {
    private int currVideoPosition;
    private int currInterface;

    public int getCurrVideoPosition() {
        return currVideoPosition;
    }

    public int getCurrInterface() {
        return currInterface;
    }

    public void setCurrVideoPosition(int currVideoPosition) {
        this.currVideoPosition = currVideoPosition;
    }

    public void setCurrInterface(int currInterface) {
        this.currInterface = currInterface;
    }
}
