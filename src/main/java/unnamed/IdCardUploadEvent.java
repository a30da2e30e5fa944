package unnamed;

/** Posted when the ID card photos were uploaded. */
public class IdCardUploadEvent {
}
