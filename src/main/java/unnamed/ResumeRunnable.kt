package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

class ResumeRunnable(
    val continuation: CancellableContinuation<Unit>,
    val dispatcher: ResumeDispatcher
) : Runnable {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        // Resumes the continuation directly on the current thread of the dispatcher
        with(continuation) {
            // Passing the dispatcher lets the resume skip a second dispatch, since run() already
            // executes on it.
            dispatcher.resumeUndispatched(Unit)
        }
    }
}
