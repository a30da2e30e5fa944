package unnamed;

/** Carries a chat message that was sent automatically, so the open chat can show it. */
public class AutoSendMessageEvent {
    public BaseMessage message;
}
