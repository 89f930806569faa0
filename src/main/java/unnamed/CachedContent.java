/*
 * Tracks one cache key's cached spans, kept in a sorted set, and a list of locked byte ranges.
 * findSpan returns the span covering an offset, or builds an uncached hole span that stops at the
 * next cached span. getCachedBytesLength starts from that span and then merges later spans that
 * touch or overlap it. isRangeLocked tests a requested range against the locks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.TreeSet;

public final class CachedContent {
    
    /**
     * findSpan depends on floor and ceiling lookups in this set to find the spans on either side
     * of an offset.
     */
    public final TreeSet<CacheSpan> spans;
    
    public final ArrayList<RangeLock> locks;

    public ContentMetadata metadata;

    public final int id;

    public final String key;

    /**
     * A length of -1 marks a lock with no end, covering every position from start onward, as
     * isRangeLocked treats it.
     */
    public static final class RangeLock {
        public final long length;
        public final long start;

        public RangeLock(long start, long length) {
            this.start = start;
            this.length = length;
        }
    }

    public CachedContent(int id, String key, ContentMetadata metadata) {
        this.id = id;
        this.key = key;
        this.metadata = metadata;
        this.spans = new TreeSet<>();
        this.locks = new ArrayList<>();
    }

    /**
     * A positive result is the number of contiguously cached bytes from position, capped at
     * length; a negative result is the size of the uncached hole there. Example: spans [0,100) and
     * [100,250), position 50, length 300: the first span ends at 100, before 350; the next span
     * starts at 100, which is not past 100, so the end becomes 250; the result is min(200, 300) =
     * 200.
     */
    public final long getCachedBytesLength(long position, long length) {
        VastXmlParser2.requireTrue(position >= 0);
        VastXmlParser2.requireTrue(length >= 0);
        
        CacheSpan lookupSpanKey = findSpan(position, length);
        long spanLength = lookupSpanKey.length;
        
        // A negative result is the length of the uncached hole at the position
        if (!lookupSpanKey.isCached) {
            // A hole length of -1 means no cached span follows, so Long.MAX_VALUE lets the
            // requested length decide.
            return -Math.min(spanLength == -1 ? Long.MAX_VALUE : spanLength, length);
        }
        
        long requestEnd = position + length;
        // If position + length overflows and wraps negative, the query is treated as reaching to
        // the end.
        long queryEnd = requestEnd >= 0 ? requestEnd : Long.MAX_VALUE;
        
        long spanEnd = lookupSpanKey.position + spanLength;
        
        if (spanEnd < queryEnd) {
            for (Object spanObj : this.spans.tailSet(lookupSpanKey, false)) {
                CacheSpan cacheSpan = (CacheSpan) spanObj;
                
                // Only a gap stops the merge; a span that starts exactly at the current end
                // continues the run.
                if (cacheSpan.position > spanEnd) {
                    break;
                }
                
                long currentSpanEnd = cacheSpan.position + cacheSpan.length;
                spanEnd = Math.max(spanEnd, currentSpanEnd);
                
                if (spanEnd >= queryEnd) {
                    break;
                }
            }
        }
        
        return Math.min(spanEnd - position, length);
    }

    public final CacheSpan findSpan(long offset, long length) {
        // The lookup key has length -1 and only marks the offset for the floor and ceiling
        // searches.
        CacheSpan lookup = new CacheSpan(key, offset, -1, -9223372036854775807L, null);
        
        CacheSpan floor = spans.floor(lookup);
        // The floor span covers the offset only if it ends after the offset; otherwise the offset
        // lies in a hole.
        if (floor != null && floor.position + floor.length > offset) {
            return floor;
        }
        
        CacheSpanKey ceiling = (CacheSpan) spans.ceiling(lookup);
        if (ceiling != null) {
            long spanOffset = ceiling.position - offset;
            // The hole is clipped to the next cached span. Example: offset 40, next span at 100,
            // length 500 gives 60; a length of -1 takes the full 60.
            length = length == -1 ? spanOffset : Math.min(spanOffset, length);
        }
        
        return new CacheSpan(key, offset, length, -9223372036854775807L, null);
    }

    /**
     * An open-ended lock matches any position at or after its start, whatever the length. A
     * bounded lock must fully contain [position, position + length), so a request of length -1
     * never fits one. Example: a lock at 10 with length 20 covers position 15 with length 10 (25 ≤
     * 30) but not with length 20.
     */
    public final boolean isRangeLocked(long position, long length) {
        for (int i = 0; i < locks.size(); i++) {
            RangeLock lock = locks.get(i);
            long start = lock.start;
            long lockLength = lock.length;
            if (lockLength == -1) {
                if (position >= start) {
                    return true;
                }
            } else if (length != -1 && start <= position && position + length <= start + lockLength) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CachedContent.class != obj.getClass()) {
            return false;
        }
        CachedContent cachedContent = (CachedContent) obj;
        return id == cachedContent.id && key.equals(cachedContent.key) && spans.equals(cachedContent.spans) && metadata.equals(cachedContent.metadata);
    }

    @Override
    public final int hashCode() {
        // The hash uses id, key and metadata, all of which equals also compares, so equal objects
        // hash alike.
        int base = HashHelper.combine(id * 31, 31, key);
        return metadata.hashCode() + base;
    }
}
