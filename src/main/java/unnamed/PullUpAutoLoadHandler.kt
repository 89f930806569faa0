/*
 * For each gesture in turn, runs PullUpAutoLoadContinuation. That function clears isLoadingState,
 * waits until no pointer is pressed, and calls onClick only if the state became true in the
 * meantime.
 */
package unnamed


import androidx.compose.runtime.MutableState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PullUpAutoLoadHandler(
    val isLoadingState: MutableState<Boolean>,
    val onClick: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            PullUpAutoLoadContinuation(onClick, isLoadingState)
        }
    }
}
