package unnamed;

import android.os.Build;

/**
 * Whether the device keeps apps to their own storage (Android 10 and later), so picked media
 * must be read through the copies made in the app's sandbox.
 */
public class SandboxUtil {

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isSandboxed() {
        return isAndroidQ();
    }

    public static boolean isSandboxEnabled() {
        return isAndroidQ();
    }

    public static boolean useSandboxPath() {
        return isAndroidQ();
    }
}
