/*
 * Holds at most one cached job keyed by a FlowScope2, plus a lock from Mutexes.create.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class SingleSlotCache {
    val cachedItem = AtomicReference<CachedItem?>(null)
    val mutex: AsyncLock = Mutexes.create()

    class CachedItem(val cacheKey: FlowScope2, val cacheValue: CoroutineJob)
}
