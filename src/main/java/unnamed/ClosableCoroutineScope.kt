/*
 * Coroutine scope whose close() cancels its context, so it works with use blocks.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ClosableCoroutineScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope2 {
    override fun close() {
        ContextCancellation.cancel(coroutineContext, null)
    }
}
