/*
 * A Continuation with an empty coroutine context that discards whatever it is resumed with,
 * whether a value or an exception.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContinuation : Continuation<Any?> {
    override val context: CoroutineContext = EmptyCoroutineContext

    // The result is ignored.
    override fun resumeWith(result: Result<Any?>) {
    }
}
