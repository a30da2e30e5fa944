package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one "loading..." dialog the app shows over a screen while it waits.
 */
public class LoadingDialogHelper {

    private static ProgressDialog dialog;

    /** Shows the dialog with the message over the activity, replacing one already shown. */
    public static void show(Activity activity, String message) {
        dismiss();
        if (activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                Logger.e("LoadingDialogHelper", e);
            }
        }
        dialog = null;
    }
}
