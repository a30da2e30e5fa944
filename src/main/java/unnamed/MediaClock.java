package unnamed;

/** TODO */
public class MediaClock {
}
