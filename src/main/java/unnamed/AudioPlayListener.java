package unnamed;

/**
 * Told when an audio clip of the given type finishes or fails to play.
 */
public interface AudioPlayListener {

    void onComplete(int audioType);

    void onError(int audioType);
}
