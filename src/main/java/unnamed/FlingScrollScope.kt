/*
 * Turns a fling's float deltas into offset scrolling: each delta is direction-adjusted, scrolled
 * through receiver.scrollBy, and the consumed part is converted back to a float.
 */
package unnamed

import androidx.compose.foundation.gestures.FlingCancellationException
import kotlin.math.abs

class FlingScrollScope(
    private val receiver: ScrollByScope,
    private val scrollLogic: ScrollController
) : FloatTransform {
    override fun consume(delta: Float): Float {
        val isActive = scrollLogic.isFlingActive.invoke()
        // A zero delta passes even after the fling stops, and only a nonzero delta throws.
        if (abs(delta) != 0f && !isActive) {
            throw FlingCancellationException()
        }
        val transformedOffset = scrollLogic.applyOffsetDirection(scrollLogic.toOffset(delta))
        return scrollLogic.applyDirection(scrollLogic.offsetToFloat(receiver.scrollBy(2, transformedOffset)))
    }
}
