/*
 * Declares a measure policy whose single abstract measure method is also used to answer intrinsic
 * size queries. Each intrinsic method wraps every measurable tagged with min or max and an axis,
 * and builds constraints from the given size. It then runs measure with a scope made from the
 * intrinsic scope and its layout direction. The four methods differ only in the tags, the
 * constraints and which dimension of the result they return.
 */
package unnamed

fun interface IntrinsicMeasurePolicy {
    fun measure(scope: androidx.compose.ui.layout.q, measurables: List<MeasurableLayout>, constraints: Long): LayoutMeasureResult

    fun maxIntrinsicWidth(intrinsicScope: MeasureScope2, measurables: List<Measurable>, height: Int): Int {
        // The wrapper list keeps the order and count of measurables; an empty list gives an empty
        // wrapper list, and measure still runs.
        val intrinsicMeasurables = List(measurables.size) { i ->
            IntrinsicMeasurable2(measurables[i], IntrinsicMinMax.Max, Axis.Width)
        }
        // Width queries call Constraints3.build with 0 and the given height; height queries pass
        // the width and 0. Each uses its own third argument.
        val constraints = Constraints3.build(0, height, 7)
        val measureResult = measure(
            androidx.compose.ui.layout.g(intrinsicScope, intrinsicScope.layoutDirection),
            intrinsicMeasurables,
            constraints
        )
        // Only the result's width is read; its height is ignored.
        return measureResult.width
    }

    /**
     * Matches maxIntrinsicWidth except that the wrappers are tagged Min.
     */
    fun minIntrinsicWidth(intrinsicScope: MeasureScope2, measurables: List<Measurable>, height: Int): Int {
        val intrinsicMeasurables = List(measurables.size) { i ->
            IntrinsicMeasurable2(measurables[i], IntrinsicMinMax.Min, Axis.Width)
        }
        val constraints = Constraints3.build(0, height, 7)
        val measureResult = measure(
            androidx.compose.ui.layout.g(intrinsicScope, intrinsicScope.layoutDirection),
            intrinsicMeasurables,
            constraints
        )
        return measureResult.width
    }

    fun maxIntrinsicHeight(intrinsicScope: MeasureScope2, measurables: List<Measurable>, width: Int): Int {
        val intrinsicMeasurables = List(measurables.size) { i ->
            IntrinsicMeasurable2(measurables[i], IntrinsicMinMax.Max, Axis.Height)
        }
        val constraints = Constraints3.build(width, 0, 13)
        val measureResult = measure(
            androidx.compose.ui.layout.g(intrinsicScope, intrinsicScope.layoutDirection),
            intrinsicMeasurables,
            constraints
        )
        // Only the result's height is read; its width is ignored.
        return measureResult.height
    }

    /**
     * Matches maxIntrinsicHeight except that the wrappers are tagged Min.
     */
    fun minIntrinsicHeight(intrinsicScope: MeasureScope2, measurables: List<Measurable>, width: Int): Int {
        val intrinsicMeasurables = List(measurables.size) { i ->
            IntrinsicMeasurable2(measurables[i], IntrinsicMinMax.Min, Axis.Height)
        }
        val constraints = Constraints3.build(width, 0, 13)
        val measureResult = measure(
            androidx.compose.ui.layout.g(intrinsicScope, intrinsicScope.layoutDirection),
            intrinsicMeasurables,
            constraints
        )
        return measureResult.height
    }
}
