package unnamed;

/**
 * A renderer's configuration for a playback.
 */
public class RendererConfiguration {
}
