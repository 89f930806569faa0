/*
 * Subscribes an MDHomeViewModel to the shared user state flow, and the collect call never returns
 * normally. Each emitted 4 triggers a repository reload; exceptions from the reload are printed
 * and swallowed, so collection continues.
 */
package unnamed

import com.dratatix.tv.lib.v2.presentation.micro_drama.MDHomeViewModel
import kotlinx.coroutines.flow.FlowCollector

class UserFlowEventCollector(
    private val viewModel: MDHomeViewModel,
) {
    suspend fun collectUserFlow(): Nothing = UserManagerState.sharedUserState.collect(EventCollector(viewModel))

    class EventCollector(
        private val viewModel: MDHomeViewModel,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            if (value == 4) {
                try {
                    viewModel.repository.reload()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
