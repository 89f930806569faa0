/*
 * Defers a press so that it is published and remembered only once the delay has passed.
 */
package unnamed

import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.delay

/**
 * 等待 [PressDelay.delayMillis] 后发出按下交互，并把它记录到节点上。
 */
suspend fun startPressInteraction(
    interactionHandler: InteractionHandler,
    pressInteraction: PressInteraction.Press,
    pressNode: PressNode
) {
    // Cancellation during the delay skips both later steps.
    delay(PressDelay.delayMillis)
    interactionHandler.emit(pressInteraction)
    pressNode.pressedInteraction = pressInteraction
}
