/*
 * Positions one measured lazy-list item that is built from several placeables. The init block
 * derives the main-axis extent and the packed size. place or setPlacement must then record the
 * packed offset and the visible bounds before placeItems runs, because placeItems calls
 * Preconditions.fail while mainAxisLayoutSize still holds Int.MIN_VALUE. placeItems applies each
 * placeable's animation, if the animator returns one, before placing it.
 */
package unnamed


import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.ui.layout.Placeable

class LazyItemPlacement(
    override val index: Int,
    override val key: Any,
    val crossAxisOffset: Int,
    mainAxisSpacing: Int,
    val layoutDirection: LayoutDirection,
    val spacing: Int,
    val mainAxisSize: Int,
    val placeables: List<Placeable>,
    val crossAxisSize: Long,
    val contentType: Any?,
    val animator: LazyLayoutItemAnimator<LazyItemPlacement>,
    override val minOffset: Long,
    override val maxOffset: Int,
    override val span: Int
) : LazyListMeasuredItemPlacementAnimator, LazyLayoutAnimationSpecsProvider {
    var minMainAxisOffset = 0
    var maxMainAxisOffset = 0
    var isAnimationRequested = false
    var mainAxisLayoutSize = Int.MIN_VALUE
    val mainAxisEnd: Int
    override val mainAxisSizeWithSpacings: Int
    override val size: Long
    override var offset: Long = 0L
    override var row = -1
    override var column = -1

    init {
        val count = placeables.size
        var maxMainAxis = 0
        // mainAxisEnd becomes the largest i among the placeables, or 0 when the list is empty.
        for (index in 0 until count) {
            maxMainAxis = maxOf(maxMainAxis, placeables[index].i)
        }
        mainAxisEnd = maxMainAxis
        val withSpacing = mainAxisSpacing + mainAxisEnd
        // The value is clamped at zero. With an end of 100, a spacing of 8 gives 108, and a
        // spacing of -120 gives 0 instead of -20.
        mainAxisSizeWithSpacings = if (withSpacing >= 0) withSpacing else 0
        // Cross-axis size in the high 32 bits, main-axis size in the low 32 bits.
        size = (crossAxisOffset.toLong() shl 32) or (mainAxisEnd.toLong() and 0xffffffffL)
    }

    override val placeableCount: Int
        get() = placeables.size

    override val isVertical: Boolean
        get() = true

    override fun place(mainAxisOffset: Int, crossAxisPosition: Int, layoutWidth: Int, layoutHeight: Int) {
        setPlacement(mainAxisOffset, crossAxisPosition, layoutWidth, layoutHeight, -1, -1)
    }

    override fun requestAnimation() {
        isAnimationRequested = true
    }

    override fun getPlaceableKey(index: Int): Any? = placeables[index].d()

    /**
     * Every placeable shares the item's single offset, so the index is ignored.
     */
    override fun offsetAt(index: Int): Long = offset

    fun placeItems(scope: Placeable.PlacementScope, animate: Boolean) {
        if (mainAxisLayoutSize == Int.MIN_VALUE) {
            Preconditions.fail("position() should be called first")
        }
        val placeables = this.placeables
        val count = placeables.size
        for (index in 0 until count) {
            val placeable = placeables[index]
            // With spacing 8 and i 50, minVisible is -58. With layout height 800 and mainAxisSize
            // 20, maxVisible is 820.
            val minVisible = minMainAxisOffset - placeable.i
            val maxVisible = maxMainAxisOffset
            var itemOffset = offset
            val animation = animator.a(index, key)
            var layer: GraphicsLayer? = null
            if (animation != null) {
                // While animating, the current offset becomes the animation's target, and the
                // placeable is placed there without any delta.
                if (animate) {
                    animation.targetOffset = itemOffset
                } else {
                    // The base is targetOffset unless it equals that fixed constant, in which case
                    // the current offset is used. The placement delta is then added to the packed
                    // base.
                    val animatedOffset = IntOffset.add(
                        if (!IntOffset.areEqual(animation.targetOffset, 9223372034707292159L)) animation.targetOffset else itemOffset,
                        (animation.placementDelta.value as IntOffset).packedValue
                    )
                    // Main-axis positions sit in the low 32 bits.
                    val currentY = (itemOffset and 0xffffffffL).toInt()
                    val animatedY = (animatedOffset and 0xffffffffL).toInt()
                    // The job is launched only when both the current and the animated main-axis
                    // positions lie beyond the same visible bound and a placement animation is
                    // still in progress.
                    if ((currentY <= minVisible && animatedY <= minVisible || currentY >= maxVisible && animatedY >= maxVisible) &&
                        animation.isPlacementAnimationInProgress.value as Boolean
                    ) {
                        CoroutineLaunchers.launch(animation.coroutineScope, null, null, PlacementAnimationJob(animation, null), 3)
                    }
                    itemOffset = animatedOffset
                }
                layer = animation.layer
            }
            val position = IntOffset.add(itemOffset, crossAxisSize)
            // finalOffset is recorded only on the non-animating pass, and only for placeables that
            // have an animation.
            if (!animate && animation != null) {
                animation.finalOffset = position
            }
            if (layer != null) {
                scope.n(placeable)
                placeable.f0(IntOffset.add(position, placeable.l), 0.0f, layer)
            } else {
                Placeable.PlacementScope.A(scope, placeable, position)
            }
        }
    }

    fun setPlacement(mainAxisOffset: Int, crossAxisPosition: Int, layoutWidth: Int, layoutHeight: Int, row: Int, column: Int) {
        mainAxisLayoutSize = layoutHeight
        // Right-to-left layouts mirror x across the width. For example, width 400, position 10 and
        // crossAxisOffset 100 give an x of 290.
        val x = if (layoutDirection == LayoutDirection.Rtl) layoutWidth - crossAxisPosition - crossAxisOffset else crossAxisPosition
        // x goes in the high 32 bits. The mask keeps a negative main-axis offset from
        // sign-extending over x.
        offset = (x.toLong() shl 32) or (mainAxisOffset.toLong() and 0xffffffffL)
        this.row = row
        this.column = column
        minMainAxisOffset = -spacing
        maxMainAxisOffset = layoutHeight + mainAxisSize
    }
}
