/*
 * Declares the hooks a layout needs: measuring placeables into a MeasureResult from positions and
 * container size, packing container size and constraints into a Long, arranging sizes into
 * positions along the main axis, and reading main-axis intrinsic sizes.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

interface LayoutPolicy {
    fun measure(
        measurables: Array<Placeable>,
        scope: MeasureScope,
        positions: IntArray,
        containerWidth: Int,
        containerHeight: Int
    ): MeasureResult

    fun packConstraints(
        containerWidth: Int,
        containerHeight: Int,
        constraints: Int,
        forceVertical: Boolean
    ): Long

    fun arrangeMainAxis(
        totalSize: Int,
        scope: MeasureScope,
        sizes: IntArray,
        outPositions: IntArray
    )

    val Placeable.minIntrinsicMainAxis: Int

    val Placeable.maxIntrinsicMainAxis: Int
}
