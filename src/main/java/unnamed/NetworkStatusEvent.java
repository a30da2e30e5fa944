package unnamed;

/** Posted with the IM connection status: -1, 2 offline; 0, 1 online; 3 connecting. */
public class NetworkStatusEvent {
    private int status;

    public int getStatus() {
        return status;
    }
}
