package unnamed;

/** Posted with a new nickname. */
public class NicknameChangedEvent {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
