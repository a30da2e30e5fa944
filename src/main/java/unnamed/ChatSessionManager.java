package unnamed;

import android.os.SystemClock;
import android.widget.EditText;

import com.mm.michat.app.MiChatApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures one visit to a chat: how long it lasted and how many messages were sent, reported to
 * the analytics when the chat closes.
 */
public class ChatSessionManager {

    private static final ChatSessionManager instance = new ChatSessionManager();

    private long startedAt;
    private int sending;
    private int sent;
    private EditText input;

    public static ChatSessionManager getInstance() {
        return instance;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
        sending = 0;
        sent = 0;
    }

    /** The chat's input field. */
    public void bindInput(EditText input) {
        this.input = input;
    }

    public void beforeSend() {
        sending++;
    }

    public void afterSend() {
        sent++;
    }

    public void release() {
        if (startedAt == 0) {
            return;
        }
        Map<String, String> event = new HashMap<>();
        event.put("seconds", String.valueOf((SystemClock.elapsedRealtime() - startedAt) / 1000));
        event.put("sent", String.valueOf(sent));
        event.put("tried", String.valueOf(sending));
        MobclickAgent.onEvent(MiChatApplication.getInstance(), "chat_session", event);
        startedAt = 0;
        input = null;
    }
}
