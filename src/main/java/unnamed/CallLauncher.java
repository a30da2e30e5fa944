package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;

/**
 * Starts a call to a user: type 1001 a voice call, 1000 a video call; other types start nothing.
 */
public class CallLauncher {

    private static final int VIDEO = 1000;
    private static final int VOICE = 1001;

    /** source names where the call was started; room, nickname and head describe the callee. */
    public static void startCall(Context context, int type, String userId, String source, String room,
                                 String nickname, String head) {
        Class<?> screen = type == VOICE ? TRTCAudioCallActivity.class : type == VIDEO ? TRTCVideoCallActivity.class : null;
        if (screen == null) {
            return;
        }
        Intent intent = new Intent(context, screen).putExtra("userid", userId).putExtra("source", source)
                .putExtra("roomid", room).putExtra("nickname", nickname).putExtra("headpho", head)
                .putExtra("isCaller", true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void call(Context context, int type, String userId, String source, String room,
                            String nickname, String head) {
        startCall(context, type, userId, source, room, nickname, head);
    }
}
