package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * 跟踪缓存中已经缓存的数据区域
 */
public final class CachedRegionTracker implements Cache.Listener {

    /**
     * Returned by {@link #getCachedTime(long)} when no data is cached at the
     * specified position.
     */
    public static final int NOT_CACHED = -1;
    /**
     * Returned by {@link #getCachedTime(long)} when the end of the data is cached.
     */
    public static final int FULLY_CACHED = -2;

    private static final String TAG = "CachedRegionTracker";

    /**
     * Regions are kept ordered by start only, so two regions with the same start count as one
     * entry.
     */
    private final Cache cache;
    private final String cacheKey;
    private final SegmentIndex index;
    private final TreeSet<Region> regions;
    /**
     * Reused by getCachedTime to look up a position without allocating. It is safe only because
     * that method is synchronized and the probe is never added to the set.
     */
    private final Region probe;

    /**
     * Creates an instance that will track regions for the media identified by {@code
     * cacheKey} in {@code cache}, using {@code index} to map cached byte positions to times.
     */
    public CachedRegionTracker(Cache cache, String cacheKey, SegmentIndex index) {
        this.cache = cache;
        this.cacheKey = cacheKey;
        this.index = index;
        this.regions = new TreeSet<>();
        this.probe = new Region(0, 0);
        // The listener is registered inside the lock, so any callback arriving during registration
        // waits until the initial spans are in.
        synchronized (this) {
            NavigableSet<CacheSpan> spans = cache.addListener(cacheKey, this);

            // Spans are added from the highest position down, so each new span can join the region
            // that follows it through the ceiling check in addSpan.
            for (Iterator<CacheSpan> i = spans.descendingIterator(); i.hasNext(); ) {
                addSpan(i.next());
            }
        }
    }

    /**
     * @return The time in milliseconds up to which data is cached contiguously from
     * {@code position}. If the cached region reaches the end of the last seek point then
     * {@link #FULLY_CACHED} is returned. If {@code position} is not cached then
     * {@link #NOT_CACHED} is returned.
     */
    public synchronized int getCachedTime(long position) {

        probe.start = position;
        // Region with the greatest start at or below position. It can only cover position if its
        // end reaches it.
        Region floorRegion = regions.floor(probe);

        if (floorRegion == null) {
            return NOT_CACHED;
        } else if (position > floorRegion.end || floorRegion.index == -1) {
            return NOT_CACHED;
        } else if (floorRegion.index == index.length - 1
                && floorRegion.end == index.offsets[floorRegion.index] + index.sizes[floorRegion.index]) {
            return FULLY_CACHED;
        } else {
            // Interpolates linearly within the segment. Example: offsets[i]=1000, sizes[i]=4000,
            // durationsUs[i]=2000000, timesUs[i]=10000000, end=3000. Then cachedBytes=2000,
            // cachedDuration=1000000, and the result is 11000 ms.
            long cachedBytes = floorRegion.end - index.offsets[floorRegion.index];
            long cachedDuration = index.durationsUs[floorRegion.index] * cachedBytes / index.sizes[floorRegion.index];
            return (int) ((index.timesUs[floorRegion.index]+ cachedDuration) / 1000);
        }
    }

    /**
     * After this call the tracker gets no further span callbacks.
     */
    public void removeListener(){

        cache.removeListener(cacheKey, this);
    }
    @Override
    public void onSpanTouched(Cache cache, CacheSpan span, CacheSpan newSpan) {
        // Nothing to do; regions are tracked through onSpanAdded and onSpanRemoved.
    }

    @Override
    public synchronized void onSpanAdded(Cache cache, CacheSpan span) {
        addSpan(span);
    }

    @Override
    public synchronized void onSpanRemoved(Cache cache, CacheSpan span) {
        Region spanRegion = new Region(span.position, span.position + span.length);
        // Assumes the removed span lies inside one tracked region that starts at or before it.
        Region floorRegion = regions.floor(spanRegion);
        if (floorRegion == null) {
            Log.d(TAG, "Removed a span we were not aware of");
            return;
        }

        // The whole region is dropped, and the parts left on either side of the span are added
        // back as separate regions.
        regions.remove(floorRegion);
        if (floorRegion.start < spanRegion.start) {
            Region firstRegion = new Region(floorRegion.start, spanRegion.start);
            // On an exact match binarySearch gives that index. Otherwise -r-2 is the last seek
            // point below end. Example: offsets {0,100,200}, end 150 gives r=-3 and index 1.
            int cachedBytes = Arrays.binarySearch(index.offsets, firstRegion.end);
            firstRegion.index = cachedBytes < 0 ? -cachedBytes - 2 : cachedBytes;
            regions.add(firstRegion);
        }
        if (floorRegion.end > spanRegion.end) {
            Region secondRegion = new Region(spanRegion.end, floorRegion.end);
            // The trailing part keeps the original region's seek-point index.
            secondRegion.index = floorRegion.index;
            regions.add(secondRegion);
        }
    }

    /**
     * Merges the span with neighbouring regions that touch it exactly. Each region's index is the
     * last seek point its end has reached.
     */
    private void addSpan(CacheSpan span) {
        Region newRegion = new Region(span.position, span.position + span.length);
        Region floorRegion = regions.floor(newRegion);
        Region ceilingRegion = regions.ceiling(newRegion);

        boolean floorConnects = isAdjacent(floorRegion, newRegion);
        boolean ceilingConnects = isAdjacent(newRegion, ceilingRegion);

        if (ceilingConnects) {
            if (floorConnects) {
                // Extend floorRegion to cover the entire range, and remove ceilingRegion.
                floorRegion.end = ceilingRegion.end;
                // The merged region ends where ceilingRegion ended, so it takes that region's
                // seek-point progress.
                floorRegion.index = ceilingRegion.index;
            } else {
                // Extend newRegion to cover the entire range, and remove ceilingRegion.
                newRegion.end = ceilingRegion.end;
                newRegion.index = ceilingRegion.index;
                regions.add(newRegion);
            }
            regions.remove(ceilingRegion);
        } else {
            if (floorConnects) {
                // Extend floorRegion to cover the new span.
                floorRegion.end = newRegion.end;

                // It's possible that this new span also allows us to make more progress through the seek
                // points. Iterate them until we find one that we still can't progress through.
                int newIndex = floorRegion.index;
                // Walks forward over every seek point whose offset is now covered by the extended
                // end.
                while (newIndex < index.length - 1
                        && index.offsets[newIndex + 1] <= floorRegion.end) {
                    newIndex++;
                }
                floorRegion.index = newIndex;
            } else {
                // Add newRegion as a new distinct region.
                int cachedBytes = Arrays.binarySearch(index.offsets, newRegion.end);
                newRegion.index = cachedBytes < 0 ? -cachedBytes - 2 : cachedBytes;
                regions.add(newRegion);
            }
        }
    }

    /**
     * Only exact touching (end == start) counts, and a null neighbour never connects.
     */
    private boolean isAdjacent(@Nullable Region region1, @Nullable Region region2) {
        return region1 != null && region2 != null && region1.end == region2.start;
    }

    /**
     * Defines a region of cached data.
     */
    public static class Region implements Comparable<Region> {

        public long start;
        public long end;
        public int index;

        public Region(long start, long end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public int compareTo(Region another) {
            // Only start is compared, so end and index can be changed in place without breaking
            // the set's order.
            return Util.compareLong(start, another.start);
        }
    }

}
