package unnamed;

/** TODO */
public class PolylineDelegate {
}
