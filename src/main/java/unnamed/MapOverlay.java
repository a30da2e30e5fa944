package unnamed;

/** TODO */
public class MapOverlay {
}
