package unnamed;

/** TODO */
public class CrossPlatform {
}
