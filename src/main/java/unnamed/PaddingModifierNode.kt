/*
 * Layout node that pads its single child using the four paddings from paddingState; left and right
 * depend on layout direction. It measures the child with the constraints shrunk by the summed
 * paddings. It then reports a size equal to the child's result plus the paddings, kept within the
 * incoming constraints.
 */
package unnamed

import androidx.compose.ui.layout.q
import androidx.compose.ui.layout.v

class PaddingModifierNode : androidx.compose.ui.d.c(), MeasureModifier {
    lateinit var paddingState: WebViewModifierHolder

    override fun measure(
        scope: q,
        measurable: MeasurableLayout,
        constraints: Long,
    ): MeasureResult {
        val left = paddingState.leftPadding(scope.layoutDirection)
        val top = paddingState.topPadding()
        val right = paddingState.rightPadding(scope.layoutDirection)
        val bottom = paddingState.bottomPadding()
        // All four values must be zero or more; any negative value reaches illegalArgument.
        if (!((left.compareTo(0f) >= 0) and (top.compareTo(0f) >= 0) and
                (right.compareTo(0f) >= 0) and (bottom.compareTo(0f) >= 0))
        ) {
            PreconditionErrors.illegalArgument("Padding must be non-negative")
        }
        val leftPx = scope.X0(left)
        // Right and left are summed into one horizontal amount, and top and bottom into one
        // vertical amount below.
        val horizontalPadding = scope.X0(right) + leftPx
        val topPx = scope.X0(top)
        val verticalPadding = scope.X0(bottom) + topPx

        // The negated sums shrink the constraints, so the child is measured inside the padded
        // area.
        val placeable: v = measurable.measure(Constraints3.offset(-horizontalPadding, -verticalPadding, constraints))

        // The padding is added back and the result clamped, so a child that fills the space still
        // fits the constraints.
        val width = Constraints3.constrainWidth(
            placeable.h + horizontalPadding,
            constraints
        )
        val height = Constraints3.constrainHeight(
            placeable.i + verticalPadding,
            constraints
        )
        // The left and top values are passed along with the child for placement.
        return q.r1(scope, width, height, PaddingPlacement(leftPx, topPx, placeable))
    }
}
