package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class GuideCurrentPageCollector(
    private val navController: ActionHandler,
    private val onPage: (GuideViewModel.Event2) -> Unit
) {
    /**
     * Suspends while the page flow runs, reporting each emitted value as PageSelected.
     */
    suspend fun collect() {
        CurrentPageSource(navController, 3).toFlow<Int>()
            .collect(StatefulFlowCollector(CollectorState(), PageEmitter(onPage)))
    }

    class PageEmitter<T>(
        private val onPage: (GuideViewModel.Event2) -> Unit
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Values are cast to Number, so a non-numeric emission throws ClassCastException.
            onPage(GuideViewModel.Event2.PageSelected((value as Number).toInt()))
        }
    }
}
