/*
 * Watches a Compose pager's current page through snapshotFlow and reports each distinct page index
 * as a PageSelected event. collect suspends until its coroutine is cancelled.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector

internal class GuideCurrentPageCollector(
    private val navController: PagerState,
    private val onPage: (GuideViewModel.Event) -> Unit
) {
    suspend fun collect() {
        snapshotFlow { navController.currentPage }
            .collect(PageEmitter(onPage))
    }

    class PageEmitter<T>(
        private val onPage: (GuideViewModel.Event) -> Unit
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast holds because the flow here emits only the Int current page.
            onPage(GuideViewModel.Event.PageSelected((value as Number).toInt()))
        }
    }
}
