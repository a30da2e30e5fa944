package unnamed;

/** TODO */
public class OverlayManager {
}
