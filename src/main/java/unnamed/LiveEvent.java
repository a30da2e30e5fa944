package unnamed;

/** Posted to an on-mic card dialog from the live room. */
public class LiveEvent {
}
