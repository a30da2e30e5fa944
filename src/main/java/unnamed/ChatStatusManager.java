package unnamed;

/**
 * The read and speed-dating state of chats, and who the user is chatting with now.
 */
public class ChatStatusManager {

    /** The column a message's read state is kept in. */
    public static final String READ_STATE = "readState";

    private static String chattingUser;

    /** Sets a whole-number state of a message in the open chat's conversation. */
    public static void updateMessage(String msgId, String column, int value) {
        if (chattingUser != null) {
            MessageDbHelper.updateColumn(chattingUser, msgId, column, value);
        }
    }

    public static void markAllRead(String userId) {
        MessageDbHelper.markAllRead(userId);
    }

    /** Ends the speed-dating offer of a chat once its first message has gone. */
    public static void clearSpeedDating(String userId) {
        new SettingsStore("speed_dating").putString2(userId, "");
    }

    /** The user whose chat is open; messages from them count as read. */
    public static void setChattingUser(String userId) {
        chattingUser = userId;
    }

    static String getChattingUser() {
        return chattingUser;
    }
}
