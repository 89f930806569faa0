package unnamed

class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {
    companion object {
        fun equalsRaw(l: Long, l2: Long): Boolean {
            return (l xor l2) == 0L
        }
    }
    override fun compareTo(other: UnsignedLong): Int {
        // Flipping the sign bit maps unsigned order onto signed order: 0 becomes Long.MIN_VALUE
        // and -1 becomes Long.MAX_VALUE.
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
        if (value >= 0) {
            val result = 10
            return value.toString(result)
        }
        // Unsigned division by 10 for values with the top bit set
        val c = ((value ushr 1) / 10L) shl 1
        // The remainder is 0 to 19; for -1, c is 1844674407370955160 and i is 15, giving
        // 18446744073709551615.
        val i = value - (c * 10L)
        return if (i >= 10L) {
            (c + 1) .toString(10) + (i - 10L) .toString(10)
        } else {
            c.toString(10) + i.toString(10)
        }
    }
}
