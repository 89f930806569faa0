/*
 * Small integer helpers: a mask of low bits, size steps that shrink by an eighth or double plus
 * one, and shared constant tables.
 */
package unnamed

object ScaleUtils2 {
    @JvmField
    val EMPTY_STATE = KeyedLookup<Any>(0)

    @JvmField
    val masks = longArrayOf(0x80808080808080FFUL.toLong(), 0xffffffffffffffffUL.toLong())

    // Mask of ones covering every bit up to the highest set bit of the input.
    @JvmStatic
    fun highestOneBit(lowerBound: Int): Int {
        if (lowerBound > 0) {
            // E.g. 10 (binary 1010) has 28 leading zeros, giving 15; zero or negative input
            // returns 0.
            return -1 ushr Integer.numberOfLeadingZeros(lowerBound)
        } else {
            return 0
        }
    }

    @JvmStatic
    fun nextPowerStep(value: Int): Int {
        return if (value == 7) 8 else Arithmetic.scaleIndex(value, 1, 7, value)
    }

    @JvmStatic
    fun nextSmaller(total: Int): Int {
        // E.g. 16 gives 14; 7 would stay at 7 (7 / 8 is 0), so it is mapped to 6.
        return if (total == 7) 6 else total - (total / 8)
    }

    @JvmStatic
    fun nextLarger(total: Int): Int {
        // E.g. 7 gives 15; 0 gives 6 rather than 1.
        return if (total == 0) 6 else total * 2 + 1
    }
}
