package unnamed;

/** Posted when the video ("1"/"0") and voice ("1"/"0") call switches change. */
public class CallSwitchEvent {
    private final String status;
    private final String type;

    public CallSwitchEvent(String status, String type) {
        this.status = status;
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
