package unnamed;

import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Notes what the open chat has shown: each received message counts as read once shown, and the
 * page loads are logged. cache holds the ids already handled in this chat; a new chat clears it.
 */
public class ChatStatsTracker {

    private static final ChatStatsTracker instance = new ChatStatsTracker();

    public static Set<String> cache;

    public static ChatStatsTracker getInstance() {
        return instance;
    }

    /** A message was shown (under its date line): a received one becomes read. */
    public void track(TextView dateView, BaseMessage message) {
        if (cache == null) {
            cache = new HashSet<>();
        }
        if (message.direction == 1 && message.getReadState() == 0 && cache.add(message.msgId)) {
            message.setReadState(1);
            ChatStatusManager.updateMessage(message.msgId, ChatStatusManager.READ_STATE, 1);
        }
    }

    /** A page of history was loaded into a chat that already showed count items. */
    public static void trackLoad(int count, String userId) {
        Logger.d("ChatStatsTracker", "history page for " + userId + " after " + count + " items");
    }
}
