/*
 * Callback that hands a throwable to the holder's cancellation receiver, then clears that
 * receiver.
 */
package unnamed

class CancelOnThrowable(
    private val owner: CancellableHolder<Any>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        owner.apply {
            cancellationReceiver?.cancel(throwable)
            cancellationReceiver = null
        }
    }
}
