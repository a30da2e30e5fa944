package unnamed;

/** TODO */
public class PolylineHandle {
}
