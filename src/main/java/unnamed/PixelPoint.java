package unnamed;

/** TODO */
public class PixelPoint {
}
