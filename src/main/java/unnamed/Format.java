package unnamed;

/**
 * A renderer's description of a track's media format.
 */
public class Format {
}
