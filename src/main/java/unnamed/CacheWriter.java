package unnamed;

/** TODO */
public class CacheWriter {
}
