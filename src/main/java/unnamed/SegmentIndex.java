/*
 * Chunk index contract: lookups by long key, clearing, discarding earlier entries and conditional
 * adds of requests.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public interface SegmentIndex {
	ImmutableList<Chunk> getChunks(long j);

	long getNextIndex(long j);

	long getTimeUs(long j);

	void clear();

	void discardBefore(long j);

	boolean tryAdd(CacheRequest cacheRequest, long j);
}
