package unnamed;

/** Posted when a live room was left or closed. */
public class LiveExitEvent {
    public String roomId;
}
