package unnamed;

/**
 * The voice players of an open chat, freed when the chat closes.
 */
public class VoiceCacheManager {

    public void release() {
        AudioPlayer.getInstance().stop();
        VoiceController.getInstance().release();
    }
}
