package unnamed;

/**
 * Whether the app is in use: one of its screens is on.
 */
public class ActivityUtils {

    public static boolean isActive() {
        return FeatureSwitch.getInstance().isForeground();
    }
}
