package unnamed;

/** TODO */
public class GeoCoord {
}
