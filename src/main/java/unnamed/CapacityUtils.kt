/*
 * Holds a shared unit size value, a helper that returns the current thread's id, and a suspend
 * check on two stream channels that passes a closed source's cause on to the destination.
 */
package unnamed

object CapacityUtils {

    @JvmField
    val ONE_SIZE = SizeValue(1.0f, 1.0f)

    @JvmStatic
    suspend fun awaitCapacity(source: StreamChannel, destination: StreamChannel, limit: Long): Long? {
        var remainingWait = limit
        // Using the same channel for both ends is rejected with a report and a null result.
        if (source === destination) {
            Logger3.reportFailure("Failed requirement.")
            return null
        }
        if (source.closedCause() != null) {
            destination.closeWith(source.closedCause())
            return 0L
        }
        // A positive limit cannot be served here
        if (remainingWait > 0) {
            throw NullPointerException()
        }
        // With a limit of zero or below, remainingWait is unchanged, so the result is 0.
        return limit - remainingWait
    }

    @JvmStatic
    fun currentThreadId(): Long {
        return Thread.currentThread().id
    }
}
