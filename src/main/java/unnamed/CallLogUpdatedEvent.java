package unnamed;

/** Posted when the duration of a call in a chat's call log is known. */
public class CallLogUpdatedEvent {
    public String userId;
    public String msgId;
    public String duration;
}
