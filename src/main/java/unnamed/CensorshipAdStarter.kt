/*
 * Suspends five seconds, then on the main dispatcher hides the controller's state by copying it
 * with isVisible false, only if it is still visible.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CensorshipAdStarter(private val controller: CensorshipAdController) {
    suspend fun startTask() {
        delay(5000L)

        val main = Dispatchers.Main
        withContext(main) {
            val state = controller.state
            if (state.value.isVisible) {
                state.value = state.value.copy(isVisible = false)
            }
        }
    }
}
