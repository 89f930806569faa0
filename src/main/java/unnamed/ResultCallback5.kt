package unnamed

/**
 * Receives either the result or the error of a request.
 */
interface ResultCallback5<R, E> {
    /**
     * Receives the error value of type E for a request.
     */
    fun onError(e: E)

    fun onResult(result: R)
}
