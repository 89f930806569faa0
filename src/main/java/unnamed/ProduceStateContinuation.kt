package unnamed

/** Runs [producer] with a scope that writes into [state]. */
suspend fun CoroutineScopeHandle.produceStateContinuation(
    producer: suspend StateProducerScope<Any?>.() -> Unit,
    state: MutableValueState<Any?>,
) {
    // The producer runs directly in the calling coroutine, and its scope carries the caller's
    // coroutineContext.
    StateProducerScopeImpl(state, this.coroutineContext).producer()
}
