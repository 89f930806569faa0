/*
 * Runs a suspend block under a time limit. A timeout becomes a failed Result rather than an
 * exception; other exceptions from the block still propagate.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

object TimeoutRunner {
    suspend fun <T> runWithTimeoutCatching(timeoutMillis: Long, block: suspend CoroutineScope.() -> T): Result<T> =
        try {
            Result.success(withTimeout(timeoutMillis, block))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        }
}
