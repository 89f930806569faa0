package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A [lt3] that can be fused with a given context, capacity and overflow behavior.
 *
 * @param T The type of elements emitted by this flow
 */
interface BufferedFlow<T> : lt3<T> {

    /**
     * Fuses this flow with the specified context, capacity, and overflow behavior.
     *
     * @param context The coroutine context to use
     * @param capacity The buffer capacity
     * @param onBufferOverflow The overflow behavior
     * @return The fused flow
     */
    fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        onBufferOverflow: m21 = m21.SUSPEND,
    ): lt3<T>
}
