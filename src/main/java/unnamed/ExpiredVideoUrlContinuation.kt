package unnamed

import kotlinx.coroutines.delay

class ExpiredVideoUrlContinuation(private val viewModel: MicroDramaItemViewModel) {
    suspend operator fun invoke() {
        // Waits 500 ms first. Prefetching is skipped when currentPageIndex is null.
        delay(500)
        viewModel.currentPageIndex?.let { viewModel.discoverController.prefetchAround(it) }
    }
}
