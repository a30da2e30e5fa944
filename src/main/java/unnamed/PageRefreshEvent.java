package unnamed;

/** Asks the user list of a type ("follow", "follower", "share", ...) to reload. */
public class PageRefreshEvent {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
