package unnamed;

/** Asks the list of a tab or type ("first", "live", "trends", "shortvideo") to refresh after an upload. */
public class ShortVideoUploadedEvent {
    private final String type;

    public ShortVideoUploadedEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
