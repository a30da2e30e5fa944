package unnamed;

import java.util.Map;
import java.util.Set;

@CrossPlatform
public final class FilteredSetMultimap<K, V> extends FilteredMultimapBase<K, V> implements FilteredSetView<K, V> {
  public FilteredSetMultimap(SetBackedMultimap<K, V> unfiltered, Condition<? super Map.Entry<K, V>> predicate) {
    super(unfiltered, predicate);
  }

  @Override
  public SetBackedMultimap<K, V> delegate() {
    return (SetBackedMultimap<K, V>) unfiltered;
  }

  @Override
  public Set<Map.Entry<K, V>> createEntries() {
    // The entries are the delegate's entries that pass the entry predicate.
    return SetFilters.filter(delegate().entries(), entryPredicate());
  }

  @Override
  public Set<Map.Entry<K, V>> entries() {
    return (Set<Map.Entry<K, V>>) super.entries();
  }

  @Override
  public Set<V> get(K key) {
    return (Set<V>) super.get(key);
  }

  @Override
  public Set<V> removeAll(Object key) {
    return (Set<V>) super.removeAll(key);
  }

  @Override
  public Set<V> replaceValues(K key, Iterable<? extends V> values) {
    return (Set<V>) super.replaceValues(key, values);
  }
}
