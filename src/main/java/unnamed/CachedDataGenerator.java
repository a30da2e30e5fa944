package unnamed;

/** TODO */
public class CachedDataGenerator {
}
