package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Decides, in place of the picker's own check, whether the permissions a picker screen needs are
 * granted.
 */
public interface PermissionsEventListener {

    boolean hasPermissions(Fragment fragment, String[] permissions);
}
