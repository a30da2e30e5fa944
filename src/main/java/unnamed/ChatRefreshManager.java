package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the open chat to update its layout once a minute while no message is sent; sending starts
 * the minute over.
 */
public class ChatRefreshManager {

    private static final long INTERVAL = 60_000L;
    private static final ChatRefreshManager instance = new ChatRefreshManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new ChatUpdateEvent());
            handler.postDelayed(this, INTERVAL);
        }
    };
    private Activity chat;

    public static ChatRefreshManager getInstance() {
        return instance;
    }

    public void start(Activity chat) {
        this.chat = chat;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, INTERVAL);
    }

    /** Starts the minute over while the chat is open; stops when it has closed. */
    public void reset() {
        handler.removeCallbacks(tick);
        if (chat != null && !chat.isFinishing()) {
            handler.postDelayed(tick, INTERVAL);
        } else {
            chat = null;
        }
    }
}
