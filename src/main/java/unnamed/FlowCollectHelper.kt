package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Collects the flow while telling downstream collector failures apart from upstream ones. It
 * returns null on normal completion and returns an upstream exception instead of throwing it. It
 * rethrows anything that is the recorded downstream error or the job's own cancellation.
 */
suspend fun <T> ValueFlow<T>.collectSafely(
    collector: FlowCollector2<T>
): Throwable? {
    // Holds an exception thrown by the downstream collector.
    val downstreamError = MutableHolder<Any?>()
    try {
        collect(ErrorTrackingCollector(collector, downstreamError))
    } catch (e: Throwable) {
        val fromDownstream = downstreamError.value as Throwable?
        if (fromDownstream == null || fromDownstream != e) {
            val job = coroutineContext[WorkJob.Key]
            val cancellation: CancellationException? =
                if (job != null && job.isCancelled) job.cancellationException() else null
            if (cancellation == null || cancellation != e) {
                if (fromDownstream == null) return e
                // When both sides fail, the error that is not a cancellation is thrown, and the
                // other is attached to it as suppressed.
                if (e is CancellationException) {
                    SuppressedErrors.attach(fromDownstream, e)
                    throw fromDownstream
                }
                SuppressedErrors.attach(e, fromDownstream)
                throw e
            }
        }
        throw e
    }
    return null
}
