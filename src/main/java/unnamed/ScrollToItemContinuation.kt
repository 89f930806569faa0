package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState

class ScrollToItemContinuation(
    val state: LazyGridState,
    val index: Int
) {

    /**
     * Moves the grid to index through scrollToItem and suspends until that call returns.
     */
    suspend fun invokeSuspend() {
        state.scrollToItem(index)
    }
}
