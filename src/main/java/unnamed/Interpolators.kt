/*
 * Shared scroll specs: SPRING wraps a ScrollSpecFactory in a SpecLocal, and SMOOTH computes how
 * far to scroll from an offset and sizes.
 */
package unnamed

object Interpolators {
    val SPRING = SpecLocal(ScrollSpecFactory())
    val SMOOTH = object : ScrollDistanceSpec {
        override fun calculateDistance(offset: Float, size: Float, containerSize: Float): Float {
            val abs = Math.abs((size + offset) - offset)
            val preferredDistance = containerSize * 0.3f - 0.0f * abs
            // With container 100 and offset 10, a size of 80 exceeds 70, so 20 is used and the
            // result is -10. A size of 50 uses the preferred 30, giving -20.
            return offset - (if (abs <= containerSize && containerSize - preferredDistance < abs) containerSize - abs else preferredDistance)
        }
    }
}
