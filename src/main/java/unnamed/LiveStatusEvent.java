package unnamed;

/** Posted with the name of the home tab now selected ("live", ...). */
public class LiveStatusEvent {
    private String status;

    public LiveStatusEvent() {
    }

    public LiveStatusEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
