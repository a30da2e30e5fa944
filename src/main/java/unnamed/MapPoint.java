package unnamed;

/** TODO */
public class MapPoint {
}
