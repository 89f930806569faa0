/*
 * Handles one pointer gesture: waits for the first down on the configured pass, calls onTap, then
 * reads Main-pass events and consumes every change that moved until no pointer is pressed, and
 * finally calls onRelease.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange

class CustomTouchCollector(
    val scope: PointerEventPass,
    val onTap: () -> Unit,
    val onRelease: () -> Unit
): suspend (AwaitPointerEventScope) -> Unit
{
    override suspend fun invoke(pointerEvents: AwaitPointerEventScope) {
        pointerEvents.awaitFirstDown(pass = this.scope)
        this.onTap()
        var events: PointerEvent
        do {
            events = pointerEvents.awaitPointerEvent(PointerEventPass.Main)
            for (event in events.changes) {
                // consume every pointer that has moved
                if (event.positionChange() != Offset.Zero) event.consume()
            }
        } while (events.changes.any { it.pressed })
        this.onRelease()
    }
}
