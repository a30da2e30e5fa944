package unnamed;

/** Posted when the network connection changes. */
public class NetworkStateEvent {
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
