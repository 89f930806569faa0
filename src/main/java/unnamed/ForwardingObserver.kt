/*
 * Wraps a continuation, narrowing its type by an unchecked cast, and passes cancellation callbacks
 * straight to it.
 */
package unnamed

class ForwardingObserver<E>(
    delegate: Continuation3<in ChannelOutcome<out E>>,
) : CancellationWaiter {

    @Suppress("UNCHECKED_CAST")
    val delegate: Continuation3<ChannelOutcome<out E>> = delegate as Continuation3<ChannelOutcome<out E>>

    override fun invokeOnCancellation(segment: SegmentNode<*>, index: Int) {
        delegate.invokeOnCancellation(segment, index)
    }
}
