/*
 * Treats a Long as two packed Float bit patterns, x in the high half and y in the low half, and
 * lowers each by decrement with a floor of zero.
 */
package unnamed

object PackedFloatMath {

    @Suppress("DEPRECATION")
    fun clampedSubtract(decrement: Float, xyPacked: Long): Long {
        val x = Float.fromBits((xyPacked shr 32).toInt())
        val y = Float.fromBits((xyPacked and 0xFFFFFFFFL).toInt())
        val clampedX = Math.max(0f, x - decrement)
        val clampedY = Math.max(0f, y - decrement)
        return (clampedX.toRawBits().toLong() shl 32) or (clampedY.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
