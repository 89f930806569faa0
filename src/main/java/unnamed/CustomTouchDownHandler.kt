/*
 * Reports the start and end of each press: onStart runs after the first down seen on the chosen
 * pass, and onFinish runs once no pointer remains pressed.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange

class CustomTouchDownHandler(
    val pass: PointerEventPass,
    val onStart: () -> Unit,
    val onFinish: () -> Unit,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            awaitFirstDown(pass = pass)
            onStart()
            while (true) {
                // Events after the down are always read on the Main pass, whatever pass was given.
                val event = awaitPointerEvent(pass = PointerEventPass.Main)
                event.changes.forEach { change ->
                    if (change.positionChange() != Offset.Zero) {
                        // Movement is consumed on each change while pressed, so handlers that
                        // check consumption treat it as handled.
                        change.consume()
                    }
                }
                if (event.changes.none { change -> change.pressed }) {
                    break
                }
            }
            onFinish()
        }
    }
}
