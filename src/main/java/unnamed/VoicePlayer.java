package unnamed;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.io.IOException;

/**
 * Plays a user's voice introduction. All players share one MediaPlayer, so starting one clip
 * ends any other. While a clip plays, a text view counts the seconds left.
 */
public class VoicePlayer {

    /** Told when a clip is ready, starts and stops. */
    public interface VoicePlayerListener {
        void onReady();

        void onPlayStart();

        void onPlayStop();
    }

    private static final VoicePlayer instance = new VoicePlayer();
    private static MediaPlayer player;
    private static boolean prepared;

    private VoicePlayerListener listener;
    private CountDownTimer countdown;

    public static VoicePlayer getInstance() {
        return instance;
    }

    /** The prepared clip's length in milliseconds, 0 when none is prepared. */
    public static int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    /** Loads the clip at path; true when it is ready to play. */
    public boolean prepare(String path, MediaPlayer.OnCompletionListener onCompletion, MediaPlayer.OnErrorListener onError) {
        reset();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                stopCountdown();
                if (listener != null) {
                    listener.onPlayStop();
                }
                onCompletion.onCompletion(mp);
            });
            player.setOnErrorListener(onError);
            player.prepare();
            prepared = true;
            if (listener != null) {
                listener.onReady();
            }
            return true;
        } catch (IOException | RuntimeException e) {
            Logger.e("VoicePlayer", path, e);
            return false;
        }
    }

    /** Plays the prepared clip, counting down from seconds in the label ("12s"). */
    public void play(TextView label, int stepSeconds, int seconds) {
        if (player == null || !prepared) {
            return;
        }
        player.start();
        if (listener != null) {
            listener.onPlayStart();
        }
        stopCountdown();
        countdown = new CountDownTimer(seconds * 1000L, stepSeconds * 1000L) {
            @Override
            public void onTick(long left) {
                label.setText((left + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                label.setText(seconds + "s");
            }
        }.start();
    }

    /** Stops the clip; it plays from the start next time. */
    public void stop() {
        stopCountdown();
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            player.seekTo(0);
            if (listener != null) {
                listener.onPlayStop();
            }
        }
    }

    /** Drops the loaded clip. */
    public void reset() {
        stopCountdown();
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    public void release() {
        reset();
        listener = null;
    }

    private void stopCountdown() {
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
    }
}
