package unnamed;

/** Posted with the path of a new voice signature. */
public class VoiceSignChangedEvent {
    private String memoSound;

    public String getMemoSound() {
        return memoSound;
    }
}
