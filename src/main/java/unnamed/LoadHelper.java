package unnamed;

/** TODO */
public class LoadHelper {
}
