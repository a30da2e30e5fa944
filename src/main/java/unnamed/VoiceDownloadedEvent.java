package unnamed;

/** Posted when the file of a voice message was downloaded. */
public class VoiceDownloadedEvent {
    public final String userId;
    public final String msgId;
    public final long seq;
    public final String path;

    public VoiceDownloadedEvent(String userId, String msgId, long seq, String path) {
        this.userId = userId;
        this.msgId = msgId;
        this.seq = seq;
        this.path = path;
    }
}
