package unnamed;

/** Asks the hall to select the tab of a type. */
public class TabSelectEvent {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
