package unnamed;

/** A recorded voice signature: the path of its sound file. */
public class MemoSoundEvent {
    private String soundPath;

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }
}
