package unnamed;

/** Posted on sign-in ("login") or sign-out ("logout"). */
public class LoginEvent {
    private final String type;

    public LoginEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
