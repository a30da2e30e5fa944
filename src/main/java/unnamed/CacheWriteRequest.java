package unnamed;

/** TODO */
public class CacheWriteRequest {
}
