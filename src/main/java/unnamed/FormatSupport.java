package unnamed;

/**
 * Packs how far a renderer supports a format into the flags supportsFormat returns.
 */
public class FormatSupport {

    /** The flags of a support level (0 none ... 4 handled), with no adaptive or tunneling support. */
    public static int create(int formatSupport) {
        return formatSupport;
    }
}
