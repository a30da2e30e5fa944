package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays an mp3 voice message from a file and tells the callback when it ends, so the chat can
 * move on to the next one.
 */
public class VoiceController {

    private static final VoiceController instance = new VoiceController();

    private MediaPlayer player;

    public static VoiceController getInstance() {
        return instance;
    }

    public void play(String path, VoicePlayCallback callback) {
        stop(false);
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            stop(false);
            callback.onComplete();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            stop(false);
            callback.onError();
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            stop(false);
            callback.onError();
        }
    }

    /** Stops the voice; with all, any other playing voice of the app stops too. */
    public void stop(boolean all) {
        if (player != null) {
            player.release();
            player = null;
        }
        if (all) {
            AudioPlayer.getInstance().stop();
        }
    }

    public void release() {
        stop(false);
    }
}
