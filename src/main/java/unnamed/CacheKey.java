package unnamed;

/** TODO */
public class CacheKey {
}
