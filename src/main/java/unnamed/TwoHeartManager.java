package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;

/**
 * Keeps a one-to-one live link alive: the last heartbeat it was given goes out as a room message
 * at once and then every LiveConstants.pingIntervalMs until stopped.
 */
public class TwoHeartManager {

    private static final TwoHeartManager instance = new TwoHeartManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveTakeTwoHeart heart;

    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            if (heart != null) {
                LiveMsgSender.getInstance().sendRoomMessageOrBig(heart.type, new Gson().toJson(heart), null);
                handler.postDelayed(this, LiveConstants.pingIntervalMs);
            }
        }
    };

    public static TwoHeartManager getInstance() {
        return instance;
    }

    /** Sends this heartbeat now and from then on, in place of the one before. */
    public void send(LiveTakeTwoHeart heartBean) {
        heart = heartBean;
        handler.removeCallbacks(beat);
        beat.run();
    }

    public void stop() {
        handler.removeCallbacks(beat);
    }

    public void release() {
        heart = null;
    }
}
