package unnamed;

/** Posted when the home screen switches to a main tab ("trends", "me", ...). */
public class LiveToMainTabEvent {
    private String tab;

    public LiveToMainTabEvent(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }
}
