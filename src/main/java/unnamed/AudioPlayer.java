/*
 * Plays one audio stream at a time through one shared MediaPlayer, reached through getInstance().
 * Each play releases the previous player before building a new one. When a clip ends, the
 * completion callback releases the player before telling the registered listener. The routing
 * methods set the system AudioManager's mode and speakerphone flag to send sound to the
 * loudspeaker, earpiece or headset.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.mm.michat.app.MiChatApplication;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays the chat's voice messages one at a time, through the loudspeaker, the earpiece (when the
 * phone is held to the ear) or the headset.
 */
public class AudioPlayer {

    /** Told when a voice message has played to its end. */
    public interface OnCompleteListener {
        void onComplete();
    }

    private static final AudioPlayer instance = new AudioPlayer();

    private MediaPlayer player;
    private OnCompleteListener onCompleteListener;

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void play(FileInputStream stream) throws IOException {
        // Releasing the current player first keeps at most one clip playing; a clip cut off this
        // way never reaches the listener.
        stop();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDataSource(stream.getFD());
        player.setOnCompletionListener(mp -> {
            // The player is released before the listener runs, so isPlaying() is already false
            // inside onComplete and the listener can start the next clip.
            stop();
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
        });
        player.prepare();
        player.start();
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isHeadsetOn() {
        // A Bluetooth A2DP link counts as a headset too.
        return audio().isWiredHeadsetOn() || audio().isBluetoothA2dpOn();
    }

    public void useSpeaker() {
        audio().setMode(AudioManager.MODE_NORMAL);
        audio().setSpeakerphoneOn(true);
    }

    public void useEarpiece() {
        // Communication mode with the speakerphone off sends the sound to the earpiece.
        audio().setMode(AudioManager.MODE_IN_COMMUNICATION);
        audio().setSpeakerphoneOn(false);
    }

    public void useHeadset() {
        audio().setMode(AudioManager.MODE_NORMAL);
        audio().setSpeakerphoneOn(false);
    }

    private static AudioManager audio() {
        return (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }
}
