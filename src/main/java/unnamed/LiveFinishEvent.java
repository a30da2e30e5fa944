/*
 * Holds an action name and the data that goes with it for the live screens. A sender fills it
 * through a constructor or the setters, and a receiver reads back the action, data, dialog link,
 * member and follow state through the getters.
 */
package unnamed;

import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;

/** An action for the live screens ("finish_live", "jump_other_anchor", "refresh_live_list", ...), with what it needs. */
public class LiveFinishEvent {
    private String action;
    private String data;
    private String dataType;
    private String timeType;
    private String rank;
    private String dialogUrl;
    private LiveOnlineMemberEntity member;
    private String followState;
    /**
     * Stays 0 unless the two-argument constructor sets it.
     */
    private int price;

    /**
     * Leaves every field null and price 0; until setAction runs, the event carries no action.
     */
    public LiveFinishEvent() {
    }

    public LiveFinishEvent(String action) {
        this.action = action;
    }

    /**
     * Sets price along with action; every other field stays null.
     */
    public LiveFinishEvent(String action, int price) {
        this.action = action;
        this.price = price;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }

    public String getDialogUrl() {
        return dialogUrl;
    }

    public LiveOnlineMemberEntity getMember() {
        return member;
    }

    public String getFollowState() {
        return followState;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setDialogUrl(String dialogUrl) {
        this.dialogUrl = dialogUrl;
    }

    public void setMember(LiveOnlineMemberEntity member) {
        this.member = member;
    }

    public void setFollowState(String followState) {
        this.followState = followState;
    }
}
