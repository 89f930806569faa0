/*
 * Wraps a Long that is read as an unsigned 64-bit number. Equality compares the raw bits, while
 * ordering and toString treat negative Longs as values above Long.MAX_VALUE.
 */
package unnamed

class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {
    companion object {
        fun equalsRaw(first: Long, second: Long): Boolean {
            return (first xor second) == 0L
        }
    }
    override fun compareTo(other: UnsignedLong): Int {
        // Flipping the sign bit maps unsigned order onto signed order. For example, -1 becomes
        // Long.MAX_VALUE, so it sorts above 1, which becomes Long.MIN_VALUE + 1.
        return ((this.value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE))
    }

    override fun equals(other: Any?): Boolean {
        if (other is UnsignedLong) {
            return equalsRaw(this.value, other.value)
        }
        return false
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        val value = this.value
        // Values without the top bit set print the same as signed values.
        if (value >= 0) {
            return value.toString(10)
        }
        // Unsigned division by 10 for values with the top bit set
        val quotient = ((value ushr 1) / 10L) shl 1
        // The remainder is 0 to 19; for -1, quotient is 1844674407370955160 and remainder is 15, giving
        // 18446744073709551615.
        val remainder = value - (quotient * 10L)
        return if (remainder >= 10L) {
            (quotient + 1) .toString(10) + (remainder - 10L) .toString(10)
        } else {
            quotient.toString(10) + remainder.toString(10)
        }
    }
}
