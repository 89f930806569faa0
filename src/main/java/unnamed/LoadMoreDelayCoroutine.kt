/*
 * Triggers the next load, then clears the loading flag one second later.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun loadMoreDelay(
    onNextLoad: () -> Unit,
    isLoading: MutableState<Boolean>
) {
    onNextLoad.invoke()
    delay(1000L)
    isLoading.value = false
}
