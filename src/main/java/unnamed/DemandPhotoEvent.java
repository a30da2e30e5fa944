package unnamed;

/** Asks the chat to send a request for photos. */
public class DemandPhotoEvent {
}
