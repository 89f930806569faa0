package unnamed

import kotlinx.coroutines.CoroutineScope

// Scrolls the pager back by one page when there is a previous page.
internal fun performBackwardPaging(state: PagerState): suspend CoroutineScope.() -> Unit = {
    if (state.currentPage - 1 >= 0) {
        // On page 0 the check fails and nothing scrolls.
        state.animateScrollToPage(state.currentPage - 1)
    }
}
