/*
 * Holds an integer scroll value together with a viewport size and a maximum. Scrolling and
 * raw-delta dispatch are forwarded to a delta-consuming state built from this object. Forward and
 * backward scroll flags are derived states computed over this object, and the companion saver
 * saves and restores it.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf

class ScrollableStateImpl(initial: Int) : ScrollableState {
    val valueState = mutableIntStateOf(initial)
    val viewportSizeState = mutableIntStateOf(0)
    val interactionSource = InteractionSourceImpl()
    /**
     * The maximum starts at Int.MAX_VALUE, so the value has no effective upper bound until a real
     * maximum is set.
     */
    val maxValueState = mutableIntStateOf(Int.MAX_VALUE)
    var accumulator = 0f

    /** Scroll handling delegates to a state that consumes raw deltas. */
    val scrollableState = DeltaScrollableState(DeltaConsumerLambda(this, 1))
    val canScrollForwardState = derivedStateOf(DerivedFlagLambda(this, 1))
    val canScrollBackwardState = derivedStateOf(DerivedCheckLambda(this, 1))

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    override val canScrollForward: Boolean
        get() = canScrollForwardState.value

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        scrollableState.scroll(scrollPriority, block)
    }

    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value

    companion object {
        val saver = StateSaver(SaveStateLambda(), RestoreStateLambda())
    }
}
