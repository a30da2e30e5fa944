package unnamed;

/** Posted when the profile's completeness changed; also asks a list to load when empty. */
public class RefreshEvent {
    private final float percent;
    private boolean required;

    public RefreshEvent(float percent) {
        this.percent = percent;
    }

    public boolean isRequired() {
        return required;
    }
}
