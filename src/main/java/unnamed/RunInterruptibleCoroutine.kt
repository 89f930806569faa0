/*
 * Runs a blocking block inside a coroutine scope, with a latch registered as a handler on the
 * scope's job. An InterruptedException is turned into a CancellationException that carries it as
 * the cause.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

suspend fun runInterruptible(block: () -> Any?): Any? = coroutineScope {
    try {
        val releasableLatch = ReleasableLatch()
        releasableLatch.waiter = CoroutineContextUtils.attachHandler(CoroutineContextUtils.jobOf(this@coroutineScope.coroutineContext), releasableLatch)
        while (true) {
            // For state 0, a compare-and-swap to 0 must succeed before the block runs, and a
            // failed swap retries the loop. States 2 and 3 also run the block, while any other
            // state goes to throwState.
            val state = UnsafeAccess.unsafe.getIntVolatile(releasableLatch, ReleasableLatch.STATE_OFFSET)
            if (state != 0) {
                if (state != 2 && state != 3) {
                    ReleasableLatch.throwState(state)
                    throw NullPointerException()
                }
            } else if (!UnsafeAccess.unsafe.compareAndSwapInt(releasableLatch, ReleasableLatch.STATE_OFFSET, state, 0)) {
                continue
            }
            try {
                return@coroutineScope block()
            } finally {
                // The latch is released whether the block returns or throws.
                releasableLatch.release()
            }
        }
    } catch (e: InterruptedException) {
        throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
    }
}
