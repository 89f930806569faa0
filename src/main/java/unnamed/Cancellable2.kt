package unnamed

/**
 * A single-method contract; cancel returns no result to the caller.
 */
interface Cancellable2 {

    /**
     * Cancel this cancellable operation.
     */
    fun cancel()
}
