package unnamed;

import android.os.Build;

/**
 * Facts about the phone the app runs on, for the event reports.
 */
public class DeviceUtil {

    /** The phone's maker and model, e.g. "Xiaomi MI 8". */
    public static String getPhoneType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
