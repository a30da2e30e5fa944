package unnamed;

/** Carries the URL of a new head photo. */
public class NewAvatarEvent {
    public String url;
}
