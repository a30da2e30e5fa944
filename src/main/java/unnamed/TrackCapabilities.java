package unnamed;

/** TODO */
public class TrackCapabilities {
}
