package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.mm.michat.app.MiChatApplication;

/**
 * Keeps other sound quiet while the user records a voice message: playback stops and the audio
 * focus is held until the recording ends.
 */
public class VoiceRecordManager {

    private static final VoiceRecordManager instance = new VoiceRecordManager();

    private final AudioManager.OnAudioFocusChangeListener focus = change -> { };
    private boolean recording;

    public static VoiceRecordManager getInstance() {
        return instance;
    }

    public void onRecordStart() {
        AudioHelper.stopAll();
        audio().requestAudioFocus(focus, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        recording = true;
    }

    public void onRecordStop() {
        if (recording) {
            audio().abandonAudioFocus(focus);
            recording = false;
        }
    }

    public void release() {
        onRecordStop();
    }

    private static AudioManager audio() {
        return (AudioManager) MiChatApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }
}
