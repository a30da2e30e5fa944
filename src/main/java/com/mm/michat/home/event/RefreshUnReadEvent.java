package com.mm.michat.home.event;

/** Posted when the number of unread items of a kind changed. */
public class RefreshUnReadEvent {
    /** The kinds of unread items. */
    public enum UnReadType {
        CHAT_MSG
    }

    public final int count;
    public final UnReadType type;

    public RefreshUnReadEvent(int count, UnReadType type) {
        this.count = count;
        this.type = type;
    }

    /** Posted when a menu hint was read, with the home tab that is current. */
    public static class UnReadState {
        public final boolean read;
        public final String tab;

        public UnReadState(boolean read, String tab) {
            this.read = read;
            this.tab = tab;
        }
    }
}
