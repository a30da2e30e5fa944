package unnamed;

/** Posted by the WeChat entry with the code of a successful sign-in; {@link Empty} when there is none. */
public class AuthEvent {
    public final String code;

    public AuthEvent(String code) {
        this.code = code;
    }

    /** Posted when a WeChat response carries no sign-in code. */
    public static class Empty {
    }
}
