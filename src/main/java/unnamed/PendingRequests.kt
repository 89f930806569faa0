/*
 * Holds suspended request continuations in an ObserverList and wakes them all at once, either
 * cancelling or resuming each one.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.Unit
import kotlin.coroutines.resume

class PendingRequests {
    val requests = ObserverList(arrayOfNulls<RequestEntry>(16))

    fun cancelAll(cause: CancellationException) {
        // Snapshot the continuations before cancelling them
        val continuations = Array(requests.size) { index -> (requests.content[index] as RequestEntry).continuation }
        for (continuation in continuations) {
            continuation.cancel(cause)
        }
        if (requests.size != 0) {
            ErrorThrower.throwIllegalState("uncancelled requests present")
        }
    }

    fun resumeAll() {
        // Resuming does not remove entries, so all are resumed in list order and then cleared
        // together.
        for (index in 0 until requests.size) {
            (requests.content[index] as RequestEntry).continuation.resume(Unit)
        }
        requests.clear()
    }
}
