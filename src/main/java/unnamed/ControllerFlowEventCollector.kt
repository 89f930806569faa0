/*
 * Coroutine block that collects the controller flow into a SwipeEventCollector, suspending until
 * the flow ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ControllerFlowEventCollector(
    val viewModel: DiscoverItemViewModel
): suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.discoverController.flow.collect(SwipeEventCollector(this.viewModel))
    }
}
