/*
 * Wraps an ErrorHandler as a (Throwable) -> Unit function that forwards each error.
 */
package unnamed

class ThrowableCallback(private val receiver: ErrorHandler) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        receiver.invoke(error)
    }
}
