/*
 * Handles each touch gesture by calling onRetry as soon as a pointer goes down, then follows the
 * gesture until every pointer lifts and calls onFinished.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.functions.Function0

class RetryTouchHandler(
    private val downPass: PointerEventPass,
    private val onRetry: Function0<Unit>,
    private val onFinished: Function0<Unit>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // Only the first down uses the configurable pass; every later event is read on the
            // Main pass.
            awaitFirstDown(pass = downPass)
            onRetry.invoke()
            var event = awaitPointerEvent(PointerEventPass.Main)

            while (true) {
                event.changes.forEach {
                    if (it.positionChange() != Offset.Zero) {
                        // Consuming moved changes marks the movement as handled for other pointer
                        // handlers, while stationary changes stay unconsumed.
                        it.consume()
                    }
                }
                // The gesture ends once no pointer is pressed any more
                val hasFinished = event.changes.none { it.pressed }
                if (hasFinished) {
                    onFinished.invoke()
                    // After the break, awaitEachGesture starts waiting for the next gesture.
                    break
                }
                event = awaitPointerEvent(PointerEventPass.Main)
            }
        }
    }
}
