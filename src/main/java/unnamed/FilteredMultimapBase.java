/*
 * Wraps a backing multimap and a predicate on key–value entries, so reads return only entries the
 * predicate accepts while writes go through to the backing multimap. Queries such as get, size and
 * containsKey are computed on each call rather than from a stored copy. Subclasses supply the
 * entry view through createEntries(), which entries() builds once and reuses. Writes test the
 * predicate first and reject a failing value with IllegalArgumentException.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ForwardingMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A live view of the entries of a multimap that pass a predicate. Reads see only those entries;
 * an entry put must pass the predicate; removals and replacements touch only passing values.
 */
public abstract class FilteredMultimapBase<K, V> extends ForwardingMultimap<K, V> {

    protected final Multimap<K, V> unfiltered;
    private final Predicate<? super Map.Entry<K, V>> predicate;
    /**
     * Built on the first entries() call and reused after that; size, isEmpty and both contains
     * methods go through it.
     */
    private Collection<Map.Entry<K, V>> entries;

    protected FilteredMultimapBase(Multimap<K, V> unfiltered, Predicate<? super Map.Entry<K, V>> predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    /** The predicate the entries must pass. */
    public Predicate<? super Map.Entry<K, V>> entryPredicate() {
        return predicate;
    }

    /** The passing entries, as a live view. */
    protected abstract Collection<Map.Entry<K, V>> createEntries();

    private boolean passes(K key, V value) {
        return predicate.apply(Maps.immutableEntry(key, value));
    }

    @Override
    public Collection<Map.Entry<K, V>> entries() {
        if (entries == null) {
            entries = createEntries();
        }
        return entries;
    }

    @Override
    public Collection<V> get(K key) {
        // A filtered view over the backing values: if key maps to [1, 2, 3] and the predicate
        // keeps odd values, this yields [1, 3].
        return Collections2.filter(unfiltered.get(key), value -> passes(key, value));
    }

    @Override
    public Collection<V> removeAll(Object key) {
        @SuppressWarnings("unchecked")
        K typedKey = (K) key;
        // Copied into a list before removing, because removing from the backing multimap while
        // iterating the filtered view would change the collection being iterated; the copy is also
        // what the caller gets back.
        List<V> removed = new ArrayList<>(get(typedKey));
        for (V value : removed) {
            unfiltered.remove(key, value);
        }
        return removed;
    }

    @Override
    public Collection<V> replaceValues(K key, Iterable<? extends V> values) {
        // Every value is tested before anything is removed, so a failing value leaves the existing
        // mapping untouched.
        for (V value : values) {
            if (!passes(key, value)) {
                throw new IllegalArgumentException("value does not pass the filter: " + value);
            }
        }
        Collection<V> old = removeAll(key);
        for (V value : values) {
            unfiltered.put(key, value);
        }
        return old;
    }

    @Override
    public boolean put(K key, V value) {
        if (!passes(key, value)) {
            throw new IllegalArgumentException("entry does not pass the filter: " + key + "=" + value);
        }
        return unfiltered.put(key, value);
    }

    @Override
    public int size() {
        // Counts through the entry view, so only passing entries count, not the backing multimap's
        // size.
        return entries().size();
    }

    @Override
    public boolean isEmpty() {
        return entries().isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        // Scans only passing entries, so a key whose values all fail the predicate counts as
        // absent even though the backing multimap holds it.
        for (Map.Entry<K, V> entry : entries()) {
            if (entry.getKey().equals(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsEntry(Object key, Object value) {
        return entries().contains(Maps.immutableEntry(key, value));
    }
}
