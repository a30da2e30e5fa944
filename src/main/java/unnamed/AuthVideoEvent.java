package unnamed;

/** Result of the video verification; type 1 means it passed. */
public class AuthVideoEvent {
    public int type;
}
