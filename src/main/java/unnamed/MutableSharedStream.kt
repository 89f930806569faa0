/*
 * Writable shared stream with suspending emit, a non-suspending offer that reports success, reset,
 * and a state view.
 */
package unnamed

interface MutableSharedStream<T> : SharedStream<T>, StreamCollector<T> {
    override suspend fun emit(value: T)

    fun reset()

    fun offer(value: T): Boolean

    fun stateStream(): ValueStream
}
