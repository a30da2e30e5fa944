package unnamed;

/** TODO */
public class FetchGenerator {
}
