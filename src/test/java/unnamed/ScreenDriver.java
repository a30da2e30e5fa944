package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.login.entity.UserSession;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens in tests: runs the main looper (with its clock, so views lay out)
 * until a condition holds, finds views by their text, and signs in as other users.
 */
public class ScreenDriver {

    /** Runs the main looper, 20 ms of clock at a time, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the screen never got there");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The shown view under root whose text is text, or null. */
    public static View find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown view under root shows text whole within the window (not scrolled or cut off). */
    public static boolean onScreen(View root, String text) {
        View view = find(root, text);
        return view != null && onScreen(view);
    }

    /**
     * Whether the view is shown whole within its window (a view drawn scaled, such as a tab title
     * that is not the current one, at that size), and the window within the screen.
     */
    public static boolean onScreen(View view) {
        Rect rect = new Rect();
        View window = view.getRootView();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(rect)
                && rect.width() >= (int) (view.getWidth() * view.getScaleX()) && rect.height() >= (int) (view.getHeight() * view.getScaleY())
                && window.getWidth() <= screen.widthPixels && window.getHeight() <= screen.heightPixels;
    }

    /**
     * Whether text is on the screen (onScreen) in a colour that stands out from the colour behind it
     * (the nearest solid background up the tree): a contrast of at least 3 to 1.
     */
    public static boolean readable(View root, String text) {
        if (!onScreen(root, text)) {
            return false;
        }
        TextView view = (TextView) find(root, text);
        int behind = Color.WHITE;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) == 255) {
                behind = ((ColorDrawable) v.getBackground()).getColor();
                break;
            }
        }
        double a = Color.luminance(view.getCurrentTextColor()) + 0.05;
        double b = Color.luminance(behind) + 0.05;
        return Math.max(a, b) / Math.min(a, b) >= 3;
    }

    /** Taps the shown view under root with that text (or its nearest clickable parent). */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in (a new user the first time) with a QQ openid; the answer is the userid. */
    public static String signIn(String openid) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        HomeApi.getInstance().verifyThirdLogin("QQ", openid, "", ServerRule.callback(result));
        ServerRule.await(result);
        return UserSession.getInstance().getUserid();
    }
}
