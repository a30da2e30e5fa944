package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mm.michat.collect.activity.ZegoLiveActivityK1;

/**
 * The closing of the live rooms when the user goes home, and the sign-in prompt an account
 * without a bound phone gets. (The update prompt is FirstChatTips.showForceUpdateDialog.)
 */
public class AppUpdateLoginHelper {

    private static final AppUpdateLoginHelper instance = new AppUpdateLoginHelper();

    public static AppUpdateLoginHelper getInstance() {
        return instance;
    }

    /** Closes the open live rooms. */
    public void finishZegoLive(Context context) {
        for (Activity activity : AppManager.getInstance().getActivities()) {
            if (activity instanceof ZegoLiveActivityK1) {
                activity.finish();
            }
        }
    }

    /** Asks the user, signed in with QQ, to bind a phone (bind) or sign in again. */
    public void startQqLogin(Activity activity, boolean bind, String sex) {
        LoginDialogManager.getInstance().show(activity);
    }
}
