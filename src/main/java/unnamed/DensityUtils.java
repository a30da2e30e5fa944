package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mm.michat.app.MiChatApplication;

/**
 * Converts between dp, sp and pixels with the display's density, and gives the screen's size.
 * The screens call it under several names (dp2px, dip2px, dpToPx, ...); each is the same
 * conversion.
 */
public class DensityUtils {

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, double dp) {
        return dp2px(context, dp);
    }

    /** Pixels to dp, rounded. */
    public static int px2dp(Context context, double px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, double px) {
        return px2dp(context, px);
    }

    /** sp to whole pixels, with the user's font scale. */
    public static int sp2px(Context context, double sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int scaleTextSize(Context context, double sp) {
        return sp2px(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height of the app's window on the default display, status bar included. */
    public static int getWindowHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** The system status bar's height in pixels, 0 where the system has none. */
    public static int getStatusBarHeight() {
        Resources resources = MiChatApplication.getInstance().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
