package unnamed;

/** Posted when a voice message was played. */
public class MessageReadEvent {
    public final String msgId;

    public MessageReadEvent(String msgId) {
        this.msgId = msgId;
    }
}
