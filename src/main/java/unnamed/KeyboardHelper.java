package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows and hides the soft keyboard, and measures a text view's line for inline emoji.
 */
public class KeyboardHelper {

    /** Focuses the field and brings the keyboard up for it. */
    public static void showKeyboard(EditText field) {
        field.requestFocus();
        manager(field.getContext()).showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        manager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hide(View view) {
        hideKeyboard(view);
    }

    /** Hides the keyboard of whatever has the focus in the activity. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    /** The height in pixels of one line of the view's text. */
    public static int getFontHeight(TextView view) {
        Paint.FontMetrics metrics = view.getPaint().getFontMetrics();
        return (int) Math.ceil(metrics.descent - metrics.ascent);
    }

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
