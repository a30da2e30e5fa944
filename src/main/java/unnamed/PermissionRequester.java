package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Checks and asks for runtime permissions. The answer comes back to the activity's or fragment's
 * onRequestPermissionsResult with the request code.
 */
public class PermissionRequester {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions; the rationale is shown first when the user refused before. */
    public static void request(Activity activity, String rationale, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ToastUtil2.show(activity, rationale);
                break;
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void request(Fragment fragment, String rationale, int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                ToastUtil2.show(rationale);
                break;
            }
        }
        fragment.requestPermissions(permissions, requestCode);
    }
}
