package unnamed;

import com.mm.michat.home.params.OtherUserInfoReqParam;

/** Posted when a user's profile was loaded. */
public class UserInfoLoadedEvent {
    private final OtherUserInfoReqParam param;

    public UserInfoLoadedEvent(OtherUserInfoReqParam param) {
        this.param = param;
    }

    public OtherUserInfoReqParam getParam() {
        return param;
    }
}
