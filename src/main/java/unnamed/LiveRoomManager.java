package unnamed;

import android.app.Activity;
import android.view.View;

import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a room from its stream address (a "cloud room") instead of joining it through the live
 * engine: a viewer of a room that has a video address watches it this way.
 */
public class LiveRoomManager {

    private static final LiveRoomManager instance = new LiveRoomManager();

    private TXLivePlayer player;

    public static LiveRoomManager getInstance() {
        return instance;
    }

    /** True when a viewer (audience) watches the current room by its stream address. */
    public boolean needsCloudRoom(boolean audience) {
        return audience && LiveConstants.liveListInfo != null && !StringUtils.isEmpty(LiveConstants.liveListInfo.video_url);
    }

    /** Plays the stream in the video view; the avatars give way to it. */
    public void startCloudRoom(RoomFragmentK1 room, Activity activity, View avatarLayout, TXCloudVideoView videoView, String url) {
        onRoomSwitched();
        player = new TXLivePlayer(activity);
        player.setPlayerView(videoView);
        videoView.setVisibility(View.VISIBLE);
        avatarLayout.setVisibility(View.GONE);
        player.startPlay(url, url.startsWith("rtmp") ? 0 : 1);
    }

    /** Stops the stream of the room the user left. */
    public void onRoomSwitched() {
        if (player != null) {
            player.stopPlay(true);
            player = null;
        }
    }
}
