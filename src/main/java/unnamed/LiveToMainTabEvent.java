package unnamed;

/** Posted when the home screen switches to a main tab ("trends", "me", ...). */
public class LiveToMainTabEvent {
    private String tab;

    public String getTab() {
        return tab;
    }
}
