package unnamed;

/**
 * Posted when the app, already running, is opened through a URI: it carries the URI's query.
 */
public class LaunchQueryEvent {

    private final String query;

    public LaunchQueryEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
