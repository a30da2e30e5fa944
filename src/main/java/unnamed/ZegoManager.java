package unnamed;

import com.mm.michat.login.entity.UserSession;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

/**
 * The app's one live-room engine (Zego) and the video settings it runs with: the resolution
 * level the user chose ("0" lowest to "5" highest, "3" when none).
 */
public class ZegoManager {

    private static final ZegoManager instance = new ZegoManager();

    private ZegoLiveRoom liveRoom;
    private ZegoAvConfig config;

    public static ZegoManager getInstance() {
        return instance;
    }

    /** The engine, made with the video settings on first use, as the signed-in user. */
    public synchronized ZegoLiveRoom getLiveRoom() {
        ZegoLiveRoom.setUser(UserSession.getInstance().getUserid(), UserSession.getInstance().getNickname());
        if (liveRoom == null) {
            liveRoom = new ZegoLiveRoom();
            liveRoom.setAVConfig(getZegoApi());
        }
        return liveRoom;
    }

    /** The video settings. */
    public synchronized ZegoAvConfig getZegoApi() {
        if (config == null) {
            config = new ZegoAvConfig(StringUtils.toInt(UserSession.getInstance().getLive_resolution(), 3));
        }
        return config;
    }
}
