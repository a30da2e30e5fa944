package unnamed;

/**
 * A geographic point: x the longitude, y the latitude, in degrees.
 */
public class GeoCoord {
    public double x;
    public double y;
}
