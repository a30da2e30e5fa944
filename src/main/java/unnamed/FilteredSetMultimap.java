/*
 * A filtered view over a SetMultimap that keeps only entries passing an entry predicate. The
 * superclass holds the shared filtering logic, and this class narrows its collection results to
 * Set types with casts.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Predicate;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;

@GwtCompatible
public final class FilteredSetMultimap<K, V> extends FilteredMultimapBase<K, V> implements FilteredSetView<K, V> {
  public FilteredSetMultimap(SetMultimap<K, V> unfiltered, Predicate<? super Map.Entry<K, V>> predicate) {
    super(unfiltered, predicate);
  }

  @Override
  public SetMultimap<K, V> delegate() {
    // The constructor accepts only a SetMultimap, and this cast depends on the stored unfiltered
    // instance being that one.
    return (SetMultimap<K, V>) unfiltered;
  }

  @Override
  public Set<Map.Entry<K, V>> createEntries() {
    // Guava's Sets.filter returns a live view, so entries added to the delegate later are still
    // checked against the predicate.
    return Sets.filter(delegate().entries(), entryPredicate());
  }

  @Override
  public Set<Map.Entry<K, V>> entries() {
    // These overrides only narrow the return type, so each cast depends on the superclass
    // producing its collections as sets.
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
