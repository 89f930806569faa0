/*
 * Adds a DraggableElement to the receiver modifier. Drag start always uses the shared no-op
 * handler, and the caller only chooses state, orientation, enabled, reversal and the stop handler.
 */
package unnamed

import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.ui.Modifier

object DraggableKt {

    val noOpOnDragStarted: suspend v42.(startedPosition: y47) -> Unit =
        {}

    val noOpOnDragStopped: suspend v42.(velocity: Float) -> Unit = {}

    fun Modifier.draggable(
        state: a73,
        orientation: n97,
        enabled: Boolean = true,
        reverseDirection: Boolean = false,
        onDragStopped: suspend v42.(velocity: Float) -> Unit,
    ): Modifier = this then DraggableElement(state, orientation, enabled, reverseDirection, noOpOnDragStarted, onDragStopped)
}
