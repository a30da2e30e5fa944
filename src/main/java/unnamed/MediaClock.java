package unnamed;

/**
 * A renderer's clock, when it drives the playback position.
 */
public class MediaClock {
}
