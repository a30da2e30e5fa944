/*
 * Carries a required action type plus optional details about a user for the screens that receive
 * it. The type is fixed at construction, and the user details are filled in afterwards through
 * setters.
 */
package unnamed;

/** An action from a gift, pay or live screen to the screens that handle it ("open_diamonds", "jump_menu", "send_gift_to_chat", ...). */
public class GiftChatEvent {
    /**
     * Final and set only by the constructor, so an event keeps one action for its whole life.
     */
    private final String type;
    private String userId;
    private boolean autoSend;
    /**
     * This flag and the two below are read through getters but not set in this class; a new event
     * reports false for each.
     */
    private boolean join;
    private boolean noticeRed;
    private boolean taskNoticeRed;
    private String headpho;
    private String nickname;
    private String sex;

    public GiftChatEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public boolean isJoin() {
        return join;
    }

    public boolean isNoticeRed() {
        return noticeRed;
    }

    public boolean isTaskNoticeRed() {
        return taskNoticeRed;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAutoSend(boolean autoSend) {
        this.autoSend = autoSend;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
