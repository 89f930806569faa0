/*
 * Maps a completion cause onto a resolver. A cancellation cancels it, any other error fails it,
 * and no cause completes it with the deferred result's completed value.
 */
package unnamed

import java.util.concurrent.CancellationException

class CompletionCallback(
    private val continuation: CallbackFuture.Resolver<Any?>,
    private val deferred: AsyncResult
) : (Throwable?) -> Unit {
    override operator fun invoke(cause: Throwable?) {
        if (cause != null) {
            // Cancellation is checked first so that it is not reported as a failure.
            if (cause is CancellationException) {
                continuation.cancel()
            } else {
                continuation.fail(cause)
            }
        } else {
            continuation.complete(deferred.completedValue())
        }
    }
}
