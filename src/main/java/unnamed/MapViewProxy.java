package unnamed;

/** TODO */
public class MapViewProxy {
}
