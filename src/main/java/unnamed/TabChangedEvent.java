package unnamed;

/** Posted with the name of the home tab now current ("first", "live", "trends", ...). */
public class TabChangedEvent {
    private String tab;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
