package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.ui.ZegoLiveActivity;

/**
 * Opens the rooms: blind-date rooms (ZegoLiveActivityK1) and live rooms (ZegoLiveActivity), as a
 * viewer with the room's LiveListInfo or, with isAnchor, as the host starting one. A room kind
 * this build does not have is logged and nothing opens.
 */
public class ActivityNavigator {

    private static final String TAG = "ActivityNavigator";

    /** A blind-date room. */
    public static void openBlindRoom(Context context, LiveListInfo room, boolean isAnchor) {
        openRoom(context, ZegoLiveActivityK1.class, room, isAnchor, null);
    }

    public static void openDatingRoom(Context context, LiveListInfo room, boolean isAnchor) {
        openBlindRoom(context, room, isAnchor);
    }

    public static void enterLiveRoom(Context context, LiveListInfo room, boolean isAnchor) {
        openBlindRoom(context, room, isAnchor);
    }

    public static void startLiveRoom(Context context, LiveListInfo room, boolean isAnchor) {
        openBlindRoom(context, room, isAnchor);
    }

    public static void startLiveRoomFromInvite(Activity activity, LiveListInfo room, boolean isAnchor) {
        openBlindRoom(activity, room, isAnchor);
    }

    /** Starts a blind-date room as its matchmaker, with the chosen start status. */
    public static void openMatchmakerRoom(Activity activity, LiveListInfo room, boolean isAnchor, String startStatus) {
        openRoom(activity, ZegoLiveActivityK1.class, room, isAnchor, startStatus);
    }

    /** A live room. */
    public static void openLive(Context context, LiveListInfo room, boolean isAnchor) {
        openRoom(context, ZegoLiveActivity.class, room, isAnchor, null);
    }

    public static void openLiveRoom(Context context, LiveListInfo room, boolean isAnchor) {
        openLive(context, room, isAnchor);
    }

    /** Starts a live room as its host, with the chosen start status. */
    public static void openLiveRoom(Activity activity, LiveListInfo room, boolean isAnchor, String startStatus) {
        openRoom(activity, ZegoLiveActivity.class, room, isAnchor, startStatus);
    }

    /**
     * A live room link of the form prefix + JSON of the room ("in://go_to_live?data={...}"); the
     * prefix's name goes along as the action the room takes on opening ("send_envelopes"...).
     */
    public static void openWithData(Context context, String url, String prefix) {
        LiveListInfo room = JsonUtil.fromJson(url.replace(prefix, ""), LiveListInfo.class);
        if (room == null) {
            return;
        }
        String action = prefix.substring("in://".length(), prefix.indexOf('?'));
        Intent intent = roomIntent(context, ZegoLiveActivity.class, room, false, null).putExtra("action", action);
        start(context, intent);
    }

    public static void openReplay(Context context, LiveListInfo room, boolean isAnchor) {
        Logger.w(TAG, "the live replay screen is not in this build");
    }

    public static void openPlayback(Context context, LiveListInfo room, boolean isAnchor) {
        openReplay(context, room, isAnchor);
    }

    public static void enterVoiceRoom(Context context, LiveListInfo room, boolean isAnchor) {
        Logger.w(TAG, "the voice room screen is not in this build");
    }

    public static void openRoom(Context context, LiveListInfo room, boolean isAnchor) {
        enterVoiceRoom(context, room, isAnchor);
    }

    public static void openBlindActivity(Context context, String key, String type) {
        Logger.w(TAG, "the blind-date event screen is not in this build");
    }

    private static void openRoom(Context context, Class<?> screen, LiveListInfo room, boolean isAnchor, String startStatus) {
        start(context, roomIntent(context, screen, room, isAnchor, startStatus));
    }

    private static Intent roomIntent(Context context, Class<?> screen, LiveListInfo room, boolean isAnchor, String startStatus) {
        LiveConstants.isAnchor = isAnchor;
        Intent intent = new Intent(context, screen).putExtra("LiveListInfo", room);
        if (startStatus != null) {
            intent.putExtra("start_status", startStatus);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
