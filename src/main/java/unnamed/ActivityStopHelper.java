package unnamed;

import android.app.Activity;

/**
 * What a profile screen does when it leaves the screen: the voice introduction stops.
 */
public class ActivityStopHelper {

    public static void handleStop(Activity activity) {
        VoicePlayer.getInstance().stop();
    }
}
