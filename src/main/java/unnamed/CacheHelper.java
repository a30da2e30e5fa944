package unnamed;

/**
 * Held by a list screen as a field; the screen calls nothing on it.
 */
public class CacheHelper {
}
