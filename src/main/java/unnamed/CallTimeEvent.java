package unnamed;

/** Posted with the login type when the call timer is to start. */
public class CallTimeEvent {
    public final int loginType;

    public CallTimeEvent(int loginType) {
        this.loginType = loginType;
    }
}
