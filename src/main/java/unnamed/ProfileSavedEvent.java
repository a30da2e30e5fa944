package unnamed;

/** Posted when the profile was saved. */
public class ProfileSavedEvent {
}
