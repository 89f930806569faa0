/*
 * Collects a snapshotFlow over restartBlock; RestartableCollector keeps the running Job in a Ref
 * shared across emissions and replaces it on each new value.
 */
package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Runs [block] for every new value of [restartBlock], cancelling and joining the previous run first.
 * Once a run finishes, [scope] is cancelled.
 */
class RestartableDragJob(
    private val scope: CoroutineScope,
    private val restartBlock: () -> Any?,
    private val block: suspend (Any?) -> Unit,
) {
    suspend fun run() {
        // Empty until the first emission, so the first emit launches without cancelling anything.
        val job = Ref.ObjectRef<Job>()
        snapshotFlow(restartBlock).collect(RestartableCollector(job, scope, block))
    }

    private inner class RestartableCollector(
        private val job: Ref.ObjectRef<Job>,
        private val scope: CoroutineScope,
        private val block: suspend (Any?) -> Unit,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            job.element?.let {
                it.cancel(StacklessCancellationException())
                // Joining before the launch keeps two block runs from ever overlapping.
                it.join()
            }
            // UNDISPATCHED runs block on the emitting thread until its first suspension.
            job.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                RestartableCollectAction(block, value, scope).run()
            }
        }

        private inner class RestartableCollectAction(
            private val block: suspend (Any?) -> Unit,
            private val value: Any?,
            private val scope: CoroutineScope,
        ) {
            suspend fun run() {
                block(value)
                // Skipped when block was cancelled by a newer value, since the cancellation
                // exception ends run first.
                scope.cancel(StacklessCancellationException())
            }
        }
    }
}
