package unnamed;

/** Posted when a home tab becomes visible again ("first", "trends", ...). */
public class VisibleToUserEvent {
    private String tab;

    public VisibleToUserEvent(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }
}
