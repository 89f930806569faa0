/*
 * Follows each gesture from its first down and sets isDraggingState to true once the tracked
 * pointer's accumulated vertical movement passes the threshold. Events are read in the Initial
 * pass, and the gesture ends when that pointer lifts or vanishes.
 */
package unnamed


import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

class PointerDragHandler(
    val thresholdProvider: OffsetState,
    val isDraggingState: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        CoroutineScopeUtils.awaitEachGesture(this) {
            val firstInputEvent = awaitFirstDown()
            var accumulatedDelta = 0f
            var dragThresholdExceeded = false

            while (true) {
                val awaitPointerEvent = awaitPointerEvent(PointerEventPass.Initial)
                val systemEvent = awaitPointerEvent.changes
                    .firstOrNull { it.id == firstInputEvent.id }

                // Only the pointer from the first down is followed; other pointers are ignored.
                if (systemEvent == null || !systemEvent.pressed) return@awaitEachGesture

                // Vertical movement since the previous event (low 32 bits of the packed offsets).
                accumulatedDelta += Float.fromBits(systemEvent.position.toInt()) - Float.fromBits(systemEvent.previousPosition.toInt())

                // Uses the absolute sum, so moves of +6 then -2 give 4, still below a threshold of
                // 5; the flag makes the state change once per gesture.
                if (!dragThresholdExceeded && abs(accumulatedDelta) > thresholdProvider.threshold()) {
                    isDraggingState.value = true
                    dragThresholdExceeded = true
                }
            }
        }
    }
}
