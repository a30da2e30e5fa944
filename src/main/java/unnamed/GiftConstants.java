package unnamed;

/**
 * Constants of the app's build: the channel it is published through, and the keys the gift lists
 * are cached under.
 */
public class GiftConstants {

    private static final String CHANNEL = "official";

    public static String getChannel() {
        return CHANNEL;
    }

    /** Keys of the cached gift lists: PREFIX and the list's name ("message_new", "live_new"). */
    public static class GiftKeys {
        public static final String PREFIX = "gifts_";
    }
}
