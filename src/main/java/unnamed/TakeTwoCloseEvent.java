package unnamed;

import com.mm.michat.liveroom.constants.LiveConstants;

/** Closes a one-to-one live call, with the close type. */
public class TakeTwoCloseEvent {
    public final String roomId;
    public final LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE type;

    public TakeTwoCloseEvent(String roomId, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE type) {
        this.roomId = roomId;
        this.type = type;
    }
}
