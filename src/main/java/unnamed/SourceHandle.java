package unnamed;

/**
 * Where a reader's bytes come from: the address of its source.
 */
public interface SourceHandle {
}
