package unnamed;

/** Closes or updates the profile screen; type -1 or 2. */
public class CloseEvent {
    public int type;
}
