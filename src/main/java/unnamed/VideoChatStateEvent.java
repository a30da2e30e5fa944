package unnamed;

/** Posted when a video chat starts (true) or ends (false). */
public class VideoChatStateEvent {
    public final boolean chatting;

    public VideoChatStateEvent(boolean chatting) {
        this.chatting = chatting;
    }
}
