package unnamed;

/** A filtered view of a multimap whose values per key form a set. */
public interface FilteredSetView<K, V> {
}
