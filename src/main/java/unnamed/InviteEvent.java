package unnamed;

/** Posted when the invited user answered an invitation. */
public class InviteEvent {
}
