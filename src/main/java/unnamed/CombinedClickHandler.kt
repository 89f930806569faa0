/*
 * Pointer input handler that runs a tap-gesture block inside a coroutine scope and sends taps to a
 * TapHandler for the clickable node. On press, it launches a press-interaction block with the
 * packed press offset, but only when the node is enabled and has an interaction source. Otherwise
 * the press records nothing.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class CombinedClickHandler(private val clickable: CombinedClickableNode) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val clickableNode = clickable
        CoroutineUtils2.coroutineScope(
            TapGestureBlock(
                this,
                { offset: OffsetUtils ->
                    val node: ClickableNodeBase = clickableNode
                    if (node.enabled) {
                        val interactionSource = node.interactionSource
                        if (interactionSource != null) {
                            CoroutineUtils2.coroutineScope(
                                PressInteractionBlock(this, offset.packedValue, interactionSource, node, null)
                            )
                        }
                    }
                },
                null,
                null,
                TapHandler(clickableNode),
                null
            )
        )
    }
}
