/*
 * Layout modifier node that sizes its single child within dp bounds for minimum and maximum width
 * and height, any of which may be unspecified. targetConstraints turns these bounds into pixel
 * Constraints. An unspecified maximum stays open and an unspecified minimum becomes zero. measure
 * either fits those pixel bounds inside the incoming constraints or, when enforceIncoming is
 * false, fills each unspecified bound from the incoming ones. The four intrinsic methods reuse
 * targetConstraints: a fixed size on the asked axis is returned directly, otherwise the child's
 * answer is clamped to it.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.isSpecified

class SizeModifier(
    var minWidth: Dp,
    var minHeight: Dp,
    var maxWidth: Dp,
    var maxHeight: Dp,
    var enforceIncoming: Boolean
) : Modifier.Node(), LayoutModifierNode {
    /**
     * Each minimum is clamped into 0 to its axis maximum and negative pixel values become 0. For
     * example, a minWidth of 200px with a maxWidth of 120px gives a minimum of 120.
     */
    fun IntrinsicMeasureScope.targetConstraints(): Constraints {
        val width = if (maxWidth.isSpecified) {
            maxWidth.roundToPx().coerceAtLeast(0)
        } else {
            Int.MAX_VALUE
        }
        val height = if (maxHeight.isSpecified) {
            maxHeight.roundToPx().coerceAtLeast(0)
        } else {
            Int.MAX_VALUE
        }
        val rawMinWidth = if (minWidth.isSpecified) {
            minWidth.roundToPx().coerceIn(0, width)
        } else {
            0
        }
        // A minimum that reaches Int.MAX_VALUE becomes 0, so the result never has an unbounded
        // minimum.
        val minWidthPx = if (rawMinWidth != Int.MAX_VALUE) rawMinWidth else 0
        val rawMinHeight = if (minHeight.isSpecified) {
            minHeight.roundToPx().coerceIn(0, height)
        } else {
            0
        }
        val minHeightPx = if (rawMinHeight != Int.MAX_VALUE) rawMinHeight else 0
        return Constraints(
            minWidth = minWidthPx,
            maxWidth = width,
            minHeight = minHeightPx,
            maxHeight = height
        )
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val idealSpan = targetConstraints()
        val wrappedConstraints = if (enforceIncoming) {
            // constrain clamps each target bound into the incoming range, so the incoming
            // constraints win. For example, a target width of 0..500 inside an incoming 100..300
            // gives 100..300.
            constraints.constrain(idealSpan)
        } else {
            // Unspecified bounds fall back to the incoming constraints, kept consistent with the specified ones
            val resolvedMinWidth = if (minWidth.isSpecified) {
                idealSpan.minWidth
            } else {
                // The incoming minimum is capped at the target maximum, so the minimum never
                // exceeds the maximum. For example, an incoming minimum of 400 with a maxWidth of
                // 300px gives 300.
                constraints.minWidth.coerceAtMost(idealSpan.maxWidth)
            }
            val resolvedMaxWidth = if (maxWidth.isSpecified) {
                idealSpan.maxWidth
            } else {
                // The incoming maximum is raised to at least the target minimum, so a specified
                // minWidth is never squeezed below itself.
                constraints.maxWidth.coerceAtLeast(idealSpan.minWidth)
            }
            val resolvedMinHeight = if (minHeight.isSpecified) {
                idealSpan.minHeight
            } else {
                constraints.minHeight.coerceAtMost(idealSpan.maxHeight)
            }
            val resolvedMaxHeight = if (maxHeight.isSpecified) {
                idealSpan.maxHeight
            } else {
                constraints.maxHeight.coerceAtLeast(idealSpan.minHeight)
            }
            Constraints(
                minWidth = resolvedMinWidth,
                maxWidth = resolvedMaxWidth,
                minHeight = resolvedMinHeight,
                maxHeight = resolvedMaxHeight
            )
        }
        // The node reports exactly the child's measured size and places the child at its start
        // corner, adding no space of its own.
        val placeable = measurable.measure(wrappedConstraints)
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    /**
     * A fixed target width, where min equals max, is returned without asking the child. Otherwise
     * the child's minimum intrinsic width is clamped to the target range. The height passed down
     * is clamped to the target height only when enforceIncoming is false.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        val size = this.targetConstraints()
        if (size.hasFixedWidth) {
            return size.maxWidth
        }
        return size.constrainWidth(
            measurable.minIntrinsicWidth(
                if (!this@SizeModifier.enforceIncoming) size.constrainHeight(height) else height
            )
        )
    }

    /**
     * Same rule as minIntrinsicWidth, applied to the child's maximum intrinsic width.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int {
        val size = this.targetConstraints()
        if (size.hasFixedWidth) {
            return size.maxWidth
        }
        return size.constrainWidth(
            measurable.maxIntrinsicWidth(
                if (!this@SizeModifier.enforceIncoming) size.constrainHeight(height) else height
            )
        )
    }

    /**
     * Height counterpart of minIntrinsicWidth: a fixed target height short-circuits, and the width
     * passed down is clamped only when enforceIncoming is false.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        val size = this.targetConstraints()
        if (size.hasFixedHeight) {
            return size.maxHeight
        }
        return size.constrainHeight(
            measurable.minIntrinsicHeight(
                if (!this@SizeModifier.enforceIncoming) size.constrainWidth(width) else width
            )
        )
    }

    /**
     * Same rule as minIntrinsicHeight, applied to the child's maximum intrinsic height.
     */
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        val size = this.targetConstraints()
        if (size.hasFixedHeight) {
            return size.maxHeight
        }
        return size.constrainHeight(
            measurable.maxIntrinsicHeight(
                if (!this@SizeModifier.enforceIncoming) size.constrainWidth(width) else width
            )
        )
    }
}
