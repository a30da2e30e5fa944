package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;

/**
 * Starts the matched video call: the video invite from the main tab and the reverse call (the
 * user waits to be called) from a link both open the match video-call screen.
 */
public class VideoCallLauncher {

    public static void start(Context context) {
        Intent intent = new Intent(context, TRTCMatchVideoCallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startReverseCall(Context context) {
        start(context);
    }
}
