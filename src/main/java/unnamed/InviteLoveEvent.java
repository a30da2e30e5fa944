package unnamed;

/** Posted when a love invitation was accepted. */
public class InviteLoveEvent {
}
