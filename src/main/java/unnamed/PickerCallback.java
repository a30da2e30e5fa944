package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Told which media action (a MediaTypes value) the user chose on a screen's media menu, to start
 * it for that screen under requestCode.
 */
public interface PickerCallback {

    void onActionSelected(Fragment fragment, int action, int requestCode);
}
