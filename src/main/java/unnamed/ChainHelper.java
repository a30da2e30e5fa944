package unnamed;

/** TODO */
public class ChainHelper {
}
