package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The chat's data: it keeps each message sent or received in MessageDbHelper and hands it to the
 * open chat's message list, and keeps the unsent drafts.
 */
public class ChatDataManager {

    private static final ChatDataManager instance = new ChatDataManager();
    private static final SettingsStore drafts = new SettingsStore("chat_draft");

    private final Handler main = new Handler(Looper.getMainLooper());
    private MessageListAdapter<BaseMessage> adapter;

    public static ChatDataManager getInstance() {
        return instance;
    }

    /** The open chat's list, which new messages of its partner go to. */
    public void register(MessageListAdapter<BaseMessage> adapter) {
        this.adapter = adapter;
    }

    public void unregister(MessageListAdapter<BaseMessage> adapter) {
        if (this.adapter == adapter) {
            this.adapter = null;
        }
    }

    /** Keeps a new message and shows it in the open chat when it is the chat with its partner. */
    void add(BaseMessage message) {
        MessageDbHelper.insert(message);
        main.post(() -> {
            if (adapter != null && message.userId.equals(ChatStatusManager.getChattingUser())) {
                BaseMessage last = adapter.getLastMessage();
                message.setTimes(message.getTimestamp(), last != null ? last.getTimestamp() : 0L);
                adapter.addMessage(message, true);
            }
        });
    }

    /** Removes a message; the number of messages removed, or -1 when it failed. */
    public int deleteMessage(BaseMessage message) {
        try {
            return MessageDbHelper.delete(message.userId, message.msgId);
        } catch (RuntimeException e) {
            Logger.e("ChatDataManager", e);
            return -1;
        }
    }

    /** The IM conversation of a chat partner: the partner's user id. */
    public static String getTargetId(String userId) {
        return userId;
    }

    public static void clearMessages(String userId) {
        MessageDbHelper.deleteConversation(userId);
    }

    public static void deleteConversation(String userId) {
        MessageDbHelper.deleteConversation(userId);
        drafts.putString2(userId, "");
    }

    public static void markVoiceRead(String userId, String msgId) {
        MessageDbHelper.updateColumn(userId, msgId, "readState", 1);
    }

    /** Notes where a voice message's downloaded file is. */
    public static void updateVoicePath(BaseMessage message, String path) {
        MessageDbHelper.setFilePath(message.userId, message.msgId, path);
        message.setFilePath(path);
    }

    public static void saveDraft(String userId, String text) {
        drafts.putString2(userId, text);
    }

    public static String getDraft(String userId) {
        return drafts.getString(userId, "");
    }

    /** Forgets every chat of the signed-out user. */
    public static void clear() {
        MessageDbHelper.deleteAll();
    }
}
