package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.login.entity.UserSession;

/**
 * Facts about the installed apps and this one (version, channel, the screen on top), the app's
 * restart, and the check the screens make before an action a user in teen mode may not take.
 */
public class AppInstallUtils {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** True when the Alipay app is installed. */
    public static boolean isAppInstalled(Context context) {
        return isAppInstalled(context, ALIPAY_PACKAGE);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context);
    }

    /** This app's version name, or "" when the package manager can't tell. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannel(Context context) {
        return GiftConstants.getChannel();
    }

    /** The class name of the activity on top, or "" when none is open. */
    public static String getTopActivityName(Context context) {
        Activity activity = AppManager.getInstance().currentActivity();
        return activity != null ? activity.getClass().getName() : "";
    }

    /**
     * True when the action (say hello, follow, go on the mic, publish, call...) is barred: the user
     * has teen mode on ("1"). A toast tells them so.
     */
    public static boolean isRestricted(Context context, String action) {
        if ("1".equals(UserSession.getInstance().getAdolescentModel())) {
            ToastUtil2.show("青少年模式下无法使用该功能");
            return true;
        }
        return false;
    }

    public static boolean checkLimit(Context context, String action) {
        return isRestricted(context, action);
    }

    public static boolean checkFeature(Context context, String action) {
        return isRestricted(context, action);
    }

    public static boolean checkGuard(Context context, String action) {
        return isRestricted(context, action);
    }

    public static boolean checkLogin(Context context, String action) {
        return isRestricted(context, action);
    }

    public static boolean needIntercept(Context context, String action) {
        return isRestricted(context, action);
    }

    public static boolean isBlocked(Context context, String action) {
        return isRestricted(context, action);
    }

    public static boolean isIntercepted(Context context, String action) {
        return isRestricted(context, action);
    }

    public static boolean isFeatureEnabled(Context context, String action) {
        return isRestricted(context, action);
    }

    public static boolean isFlagSet(Context context, String action) {
        return isRestricted(context, action);
    }

    /** Starts the app over from its launch screen, closing every open screen. */
    public static void restartApp(Context context) {
        Intent intent = new Intent(context, SplashActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** The session has run out: forgets it and goes back to the launch screen to sign in again. */
    public static void openLogin(Context context) {
        UserSession.getInstance().CleanSession();
        restartApp(context != null ? context : MiChatApplication.getInstance());
    }

    public static void open(Context context) {
        openLogin(context);
    }
}
