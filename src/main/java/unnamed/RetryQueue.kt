/*
 * Keeps dated entries behind a lock. pollSample removes and returns the first entry, in list
 * order, whose date is now or earlier.
 */
package unnamed

import android.util.Log
import java.util.Date
import java.util.concurrent.locks.ReentrantLock

class RetryQueue {
    @JvmField val samples = ArrayList<DateEntry<Any?>>()
    @JvmField val comparator = TypedComparator(0)
    @JvmField val lock = ReentrantLock()

    fun pollSample(): DateEntry<Any?>? {
        lock.lock()
        try {
            var valueToReturn: DateEntry<Any?>? = null

            // The scan stops at the first due entry in list order, not at the earliest date. With
            // no due entry, null is returned and the list is left unchanged.
            valueToReturn = samples.firstOrNull {
                // Take the first entry whose retry time has been reached
                it.date.compareTo(Date()) <= 0
            }

            if (valueToReturn != null) {
                samples.remove(valueToReturn)
            }
            return valueToReturn
        } catch (e: Exception) {
            Log.e("RetryQueue", "getSample threw an unexpected exception: ${e.message}", e)
            return null
        } finally {
            lock.unlock()
        }
    }
}
