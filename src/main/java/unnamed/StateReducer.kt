package unnamed

/**
 * Suspending contract turning a request configuration into some result value.
 */
interface StateReducer {
    suspend fun reduce(request: RequestConfig): Any
}
