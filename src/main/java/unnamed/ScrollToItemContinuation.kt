package unnamed

class ScrollToItemContinuation(
    val state: LazyGridState,
    val index: Int
) {

    /**
     * Moves the grid to index through snapToItemIndex and suspends until that call returns.
     */
    suspend fun invokeSuspend() {
        state.snapToItemIndex(index)
    }
}
