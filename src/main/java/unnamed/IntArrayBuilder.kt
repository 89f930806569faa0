/*
 * Growable int buffer whose values array and position are public fields. Writers call
 * ensureCapacity, fill values and advance position themselves. toArray wraps a copy of the first
 * position entries as an UnsignedIntArray.
 */
package unnamed

class IntArrayBuilder : GrowableBuffer() {
    @JvmField
    var values: IntArray = IntArray(0)

    @JvmField
    var position: Int = 0

    override fun toArray(): Any {
        return UnsignedIntArray(values.copyOf(position))
    }

    override fun ensureCapacity(capacity: Int) {
        if (values.size < capacity) {
            // Growth at least doubles the array. For example, size 4 with capacity 5 becomes 8,
            // and size 0 with capacity 3 becomes 3.
            values = values.copyOf(capacity.coerceAtLeast(values.size * 2))
        }
    }

    override fun size(): Int {
        return position
    }
}
