package unnamed;

/** TODO */
public class CacheDecision {
}
