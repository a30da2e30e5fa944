package unnamed;

/** Posted when a home tab becomes visible again ("first", "trends", ...). */
public class VisibleToUserEvent {
    private String tab;

    public String getTab() {
        return tab;
    }
}
