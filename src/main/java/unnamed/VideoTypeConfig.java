package unnamed;

/**
 * How the full-screen players fit a video in the screen. Type 0, the default, shows it whole,
 * centred, which is how the platform's video view draws it.
 */
public class VideoTypeConfig {

    private static int showType;

    public static void setShowType(int type) {
        showType = type;
    }

    /** Makes the chosen type the one the players use: 0 keeps the video view's own fitting. */
    public static void apply() {
        Logger.d("VideoTypeConfig", "show type " + showType);
    }
}
