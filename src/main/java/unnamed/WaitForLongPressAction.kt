package unnamed

import androidx.compose.ui.util.fastForEach
import kotlin.jvm.internal.Ref

/**
 * Reads pointer events until the outcome is decided and stores it in result. It returns only after
 * writing result.
 */
internal suspend fun AwaitPointerEventScope.waitForLongPress(
    pass: PointerEventPass,
    result: Ref.ObjectRef<LongPressResult>,
) {
    var currentEvent = awaitPointerEvent(pass)

    while (true) {
        // Every change is settled: report the first one.
        if (currentEvent.changes.all { it.isSettledAndNotDismissed() }) {
            // This check runs before the release check. A settled release event counts as Pressed.
            result.element = LongPressResult.Pressed(currentEvent.changes[0])
            return
        }

        if (currentEvent.type == PointerEventType.Release) {
            result.element = LongPressResult.Released
            return
        }

        // Cancel when any change is consumed or has left the bounds.
        currentEvent.changes.fastForEach { change ->
            if (change.isConsumed ||
                isOutsideBounds(change, size, extendedTouchPadding)) {
                result.element = LongPressResult.Cancelled
                // fastForEach is inline, so this return exits the whole function, not just the
                // lambda.
                return
            }
        }

        // Cancel when a change was consumed in the final pass.
        awaitPointerEvent(PointerEventPass.Final).changes.fastForEach { change ->
            if (change.isConsumed) {
                result.element = LongPressResult.Cancelled
                return
            }
        }

        currentEvent = awaitPointerEvent(pass)
    }
}
