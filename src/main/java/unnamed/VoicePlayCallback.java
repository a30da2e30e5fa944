package unnamed;

/**
 * Told when a voice message finishes playing or fails.
 */
public interface VoicePlayCallback {

    void onComplete();

    void onError();
}
