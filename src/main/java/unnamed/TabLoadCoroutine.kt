package unnamed

import androidx.compose.foundation.pager.PagerState

/**
 * Suspending wrapper bringing this pager to tabIndex unchanged.
 */
suspend fun PagerState.loadTab(tabIndex: Int) {
    animateScrollToPage(tabIndex)
}
