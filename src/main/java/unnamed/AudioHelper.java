package unnamed;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;

/**
 * Plays one audio clip at a time (the profile's voice introduction) from the web or a file, and
 * reads and steps the media volume. Positions and lengths are in whole seconds.
 */
public class AudioHelper {

    private static MediaPlayer player;

    /** Plays the clip; the listener hears its end or its failure, with the given type. */
    public static void play(String url, int type, AudioPlayListener listener) {
        stop();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            stop();
            listener.onComplete(type);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            listener.onError(type);
            return true;
        });
        player.setOnPreparedListener(MediaPlayer::start);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stop();
            listener.onError(type);
        }
    }

    public static boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public static void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public static void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Stops every voice the app is playing: this clip, the voice introduction and chat voices. */
    public static void stopAll() {
        stop();
        VoicePlayer.getInstance().stop();
        AudioPlayer.getInstance().stop();
    }

    /** Where the clip is, in seconds. */
    public static int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() / 1000 : 0;
    }

    /** A clip's length in seconds, 0 when it can't be read. */
    public static int getDuration(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return millis == null ? 0 : (int) (Long.parseLong(millis) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
    }

    public static int getVolume(AudioManager manager) {
        return manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void raiseVolume(AudioManager manager) {
        manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public static void lowerVolume(AudioManager manager) {
        manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }
}
