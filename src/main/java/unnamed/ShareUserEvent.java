package unnamed;

/** Posted when a user is picked to be shared. */
public class ShareUserEvent {
    public final String userId;
    public final String nickname;
    public final String headpho;

    public ShareUserEvent(String userId, String nickname, String headpho) {
        this.userId = userId;
        this.nickname = nickname;
        this.headpho = headpho;
    }
}
