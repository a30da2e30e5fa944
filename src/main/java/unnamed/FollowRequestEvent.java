package unnamed;

/** Asks the open chat to follow its user. */
public class FollowRequestEvent {
}
