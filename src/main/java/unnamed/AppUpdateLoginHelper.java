package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.personal.entity.Upgrade;

/**
 * The app's update prompt, the closing of the live rooms when the user goes home, and the
 * sign-in prompt an account without a bound phone gets.
 */
public class AppUpdateLoginHelper {

    private static final AppUpdateLoginHelper instance = new AppUpdateLoginHelper();

    public static AppUpdateLoginHelper getInstance() {
        return instance;
    }

    /** Tells of a new version; "更新" opens its download. A forced one ("1") can't be put off. */
    public void showForceUpdateDialog(Upgrade upgrade, Activity activity) {
        boolean forced = "1".equals(upgrade.forces);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(upgrade.title)
                .setMessage(upgrade.message)
                .setCancelable(!forced)
                .setPositiveButton("更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.url))));
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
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
