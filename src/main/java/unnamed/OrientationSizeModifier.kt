/*
 * Measures content with the incoming maximums, and keeps the incoming minimum only on one axis.
 */
package unnamed


import androidx.compose.ui.unit.LayoutDirection
class OrientationSizeModifier(
    @JvmField var orientation: ScrollAxis,
    @JvmField var positionBlock: (IntSize, LayoutDirection) -> IntOffset
) : androidx.compose.ui.d.c(), MeasureModifier {

    override fun measure(
        measureScope: androidx.compose.ui.layout.q,
        measurable: MeasurableLayout,
        constraints: Long
    ): MeasureResult {
        // Vertical keeps the minimum width and Horizontal keeps the minimum height; the other
        // minimum becomes 0.
        val minWidth = if (orientation == ScrollAxis.Vertical) Constraints2.minWidth(constraints) else 0
        val minHeight = if (orientation == ScrollAxis.Horizontal) Constraints2.minHeight(constraints) else 0
        val placeable = measurable.measure(
            Constraints3.create(
                minWidth = minWidth,
                maxWidth = Constraints2.maxWidth(constraints),
                minHeight = minHeight,
                maxHeight = Constraints2.maxHeight(constraints)
            )
        )

        // The final size is clamped into the incoming constraints. The gap between it and the
        // placeable's own size is passed to positionBlock, together with the layout direction, to
        // choose the placement offset.
        val width = placeable.h.coerceIn(Constraints2.minWidth(constraints), Constraints2.maxWidth(constraints))
        val height = placeable.i.coerceIn(Constraints2.minHeight(constraints), Constraints2.maxHeight(constraints))

        return measureScope.r1(width, height) {
            placeable.b1(positionBlock(IntSize(width - placeable.h, height - placeable.i), measureScope.b))
        }
    }
}
