package unnamed;

/**
 * Held by a live entry as a field; nothing is called on it.
 */
public class PlayUtils {
}
