package unnamed


import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
/**
 * Waits until every pointer of the gesture is released, then triggers [onClick]
 * if the state was raised while the gesture lasted.
 */
suspend fun AwaitPointerEventScope.PullUpAutoLoadContinuation(
    onClick: () -> Unit,
    isLoadingState: MutableState<Boolean>
) {
    // Cleared first, so only a raise during this gesture can trigger onClick.
    isLoadingState.value = false
    var event: PointerEvent
    do {
        event = awaitPointerEvent(PointerEventPass.Main)
    } while (event.changes.any { it.pressed })
    if (isLoadingState.value) {
        onClick()
        // Reset after firing, so one raise gives exactly one call.
        isLoadingState.value = false
    }
}
