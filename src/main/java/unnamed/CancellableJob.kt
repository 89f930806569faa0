/*
 * Extends a coroutine job so callers can get the exception that describes its cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

@NonNullResult
interface CancellableJob : CoroutineJob {
    fun getCancellationException(): CancellationException
}
