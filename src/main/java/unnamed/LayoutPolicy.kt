package unnamed

import androidx.compose.ui.layout.q
import androidx.compose.ui.layout.v

interface LayoutPolicy {
    fun measure(
        measurables: Array<v>,
        scope: q,
        positions: IntArray,
        containerWidth: Int,
        containerHeight: Int
    ): MeasureResult

    /**
     * Returns the constraints packed into a single Long.
     */
    fun packConstraints(
        containerWidth: Int,
        containerHeight: Int,
        constraints: Int,
        forceVertical: Boolean
    ): Long

    /**
     * Results are written into the caller-supplied outPositions array; nothing is returned.
     */
    fun arrangeMainAxis(
        totalSize: Int,
        scope: q,
        sizes: IntArray,
        outPositions: IntArray
    )

    val v.minIntrinsicMainAxis: Int

    val v.maxIntrinsicMainAxis: Int
}
