package unnamed;

/**
 * Callbacks of the app's prompt dialogs.
 */
public class DialogCallback {

    /** Told that the user took the dialog's action (its confirm button). */
    public interface OnDialogAction {
        void onAction();
    }
}
