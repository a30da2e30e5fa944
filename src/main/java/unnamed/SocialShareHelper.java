package unnamed;

/**
 * Held by the live room as a field; the room calls nothing on it.
 */
public class SocialShareHelper {
}
