/*
 * Subscribes a home view model to the app-wide event flow. collectEvents collects AppEvents.events
 * through a private collector, and that collector reacts only to OnNoArgEvent by asking the view
 * model's repository to fetch continue-watch data. Every other event is ignored.
 */
package unnamed

import com.dratatix.tv.lib.v2.presentation.micro_drama.MDHomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class EventBusCollector(private val viewModel: MDHomeViewModel) {

    suspend fun collectEvents() {
        // collect suspends the caller until the flow completes or the coroutine is cancelled.
        AppEvents.events.collect(Collector(viewModel))
    }

    private class Collector(private val viewModel: MDHomeViewModel): FlowCollector<ForYouEvent> {

        override suspend fun emit(value: ForYouEvent) {
            handleEvent(value)
        }

        // Failures of the repository call are printed and otherwise ignored.
        private suspend fun handleEvent(event: ForYouEvent) {
            if (event == ForYouEvent.OnNoArgEvent) {
                // An exception thrown from emit would propagate out of collect and end the
                // subscription, so catching it here keeps later events flowing.
                try {
                    viewModel.repository.fetchContinueWatch()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
