package unnamed;

/**
 * A point on the map's pixel plane.
 */
public class PixelPoint {
    public int x;
    public int y;
}
