package unnamed;

/**
 * Whether a screen should load pictures now: only while the app is on screen.
 */
public class ImageLoadCheck {

    public static boolean canLoad() {
        return FeatureSwitch.getInstance().isForeground();
    }
}
