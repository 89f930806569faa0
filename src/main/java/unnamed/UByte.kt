/*
 * Byte wrapper that compares and prints as unsigned 0 to 255.
 */
package unnamed

class UByte(val data: Byte) : Comparable<UByte> {
    override fun compareTo(other: UByte): Int {
        // Masking with 0xFF makes byte -1 count as 255, so it sorts above 1.
        return this.data.toInt().and(0xFF).compareTo(other.data.toInt().and(0xFF))
    }

    override fun equals(other: Any?): Boolean {
        return other is UByte && this.data == other.data
    }

    override fun hashCode(): Int {
        return this.data.hashCode()
    }

    override fun toString(): String {
        return this.data.toInt().and(0xFF).toString()
    }

    companion object
}
