package unnamed;

/**
 * A map position in micro-degrees (degrees times a million).
 */
public class MapPoint {

    public final int latitudeE6;
    public final int longitudeE6;

    public MapPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
