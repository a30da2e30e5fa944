/*
 * Every named variant funnels into show(Context, String) or into a lambda handed to runOnMain.
 * runOnMain runs the toast at once when already on the main thread, or posts it to one shared
 * main-looper Handler otherwise. The aliases change nothing about the toast. Only showCenterToast
 * and showWithIcon change placement or look, and both use the application instance as context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.michat.app.MiChatApplication;

/**
 * Shows the app's short toasts. Any thread may call it: the toast is shown on the main thread.
 * Without a context the application's is used.
 */
public class ToastUtil2 {

    /**
     * Bound to the main looper when the class loads, so posted toasts run on the UI thread
     * whatever thread called.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        // The application instance stands in when the caller has no context.
        show(MiChatApplication.getInstance(), text);
    }

    public static void show(Context context, String text) {
        // Prefers the application context so the toast does not hold the passed activity. A
        // context whose getApplicationContext() returns null is used as given, and a null context
        // throws here.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        runOnMain(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showShort(Context context, String text) {
        show(context, text);
    }

    public static void showShortToast(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    /**
     * The Activity overloads only narrow the parameter type; they take the same
     * application-context path.
     */
    public static void showInActivity(Activity activity, String text) {
        show(activity, text);
    }

    public static void showToastIn(Activity activity, String text) {
        show(activity, text);
    }

    public static void showWithContext(Activity activity, String text) {
        show(activity, text);
    }

    /** A toast in the middle of the screen. */
    public static void showCenterToast(String text) {
        // The toast is built inside the runnable, so both its construction and show() happen on
        // the main thread.
        runOnMain(() -> {
            Toast toast = Toast.makeText(MiChatApplication.getInstance(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    /** A toast in the middle of the screen with an icon above the text. */
    public static void showWithIcon(String text, int iconRes) {
        runOnMain(() -> {
            Context context = MiChatApplication.getInstance();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 16dp converted to pixels for the screen density, e.g. 48px at density 3. The label
            // gets half of it as its top gap.
            int padding = DensityUtils.dp2px(context, 16);
            layout.setPadding(padding, padding, padding, padding);
            // ARGB black at alpha 0xCC, 204 of 255, behind the white label text.
            layout.setBackgroundColor(0xCC000000);
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon);
            TextView label = new TextView(context);
            label.setText(text);
            label.setTextColor(0xFFFFFFFF);
            label.setPadding(0, padding / 2, 0, 0);
            layout.addView(label);
            // A toast with a custom view needs new Toast plus setView rather than makeText.
            Toast toast = new Toast(context);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    private static void runOnMain(Runnable action) {
        // Comparing loopers tells whether the caller is already on the main thread. In that case
        // the action runs synchronously, before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
