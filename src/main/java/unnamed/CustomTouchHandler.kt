/*
 * Adapts CustomTouchCollector to a pointer input handler: awaitEachGesture runs a fresh collector
 * per gesture, so onTap and onRelease fire once for each press-to-release sequence, repeating as
 * long as the pointer input coroutine runs.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class CustomTouchHandler(
    val scope: PointerEventPass,
    val onTap: () -> Unit,
    val onRelease: () -> Unit
): PointerInputEventHandler
{
    override suspend fun PointerInputScope.invoke() {
        val onRelease = this@CustomTouchHandler.onRelease
        val scope = this@CustomTouchHandler.scope
        val onTap = this@CustomTouchHandler.onTap
        awaitEachGesture(
            CustomTouchCollector(
                scope = scope,
                onTap = onTap,
                onRelease = onRelease
            )
        )
    }
}
