package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page where the user grants the app a permission: the app's own
 * details page (permissions, auto start, pop-ups from the background), the location switch and
 * the draw-over-other-apps page.
 */
public class SystemSettingsNavigator {

    /** The app's details page, where its permissions are switched. */
    public static void openAppPermission(Context context) {
        open(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(context)));
    }

    /** The system's location switch. */
    public static void openLocationSwitch(Context context) {
        open(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** The page that lets the app draw over other apps (floating windows). */
    public static void openWindowSetting(Context context) {
        open(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri(context)));
    }

    /** Auto start has no standard page; the app's details page holds it. */
    public static void openAutoStart(Context context) {
        openAppPermission(context);
    }

    /** Pop-ups from the background have no standard page; the app's details page holds them. */
    public static void openBackgroundPopup(Context context) {
        openAppPermission(context);
    }

    private static Uri packageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    private static void open(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e("open settings failed: " + e.getMessage());
        }
    }
}
