package unnamed;

/**
 * Constants of the app's build: the channel it is published through.
 */
public class GiftConstants {

    private static final String CHANNEL = "official";

    public static String getChannel() {
        return CHANNEL;
    }
}
