/*
 * Handles pointer input for a press-interaction node. It builds drag start, update and end
 * handlers that share one channel object, then runs the gesture loop for each gesture inside a
 * scoped block. If that loop is cancelled, a cancel is offered to the node's interaction source.
 * The cancellation is rethrown only when the scope is no longer active.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import java.util.concurrent.CancellationException

class DragPointerHandler(
    private val node: PressInteractionNode
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        val channel = LsqPair()
        val positionState = PositionState().apply {
            // The starting position is the node's located position, converted with an argument of
            // 0.
            this.position = NodeChainUtils.locate(node).toPosition(0L)
        }

        val dragStartHandler = DragStartHandler(node, channel)
        val dragUpdateHandler = DragUpdateHandler(channel, this, node)
        val dragEndHandler = DragEndHandler(node, 1)
        val cardOrFlagInvoker = CardOrFlagInvoker(node, 1)
        val timelineUpdater = TimelineUpdater(node, positionState, channel)

        FlowSetter.runScoped { scope ->
            try {
                // The drag scope receives a fresh PositionState; the positionState built above
                // goes only to the timeline updater.
                val dragScope = DragScope(
                    cardOrFlagInvoker,
                    PositionState(),
                    node.scopeKey,
                    dragStartHandler,
                    timelineUpdater,
                    dragEndHandler,
                    dragUpdateHandler,
                    null
                )
                CoroutineScopeUtils.runEachGesture(this@invoke, dragScope)
            } catch (e: CancellationException) {
                node.interactionSource?.offer(Visibility.Cancel)
                // While the scope is still active, the cancellation is swallowed and the handler
                // returns normally after offering the cancel.
                if (!FlowSetter.isScopeActive(scope)) {
                    throw e
                }
            }
        }
    }
}
