package unnamed

/** An array of shorts that can grow over time. */
class ShortArrayBuffer : GrowableBuffer<ShortArray>() {
    lateinit var data: ShortArray
    override var size = 0

    /**
     * Returns a copy trimmed to size, so later writes to data do not affect it.
     */
    override fun build() = data.copyOf(size)

    override fun ensureCapacity(minSize: Int) {
        if (data.size < minSize) {
            // Growth at least doubles. At capacity 8, asking for 9 gives 16 and asking for 20
            // gives 20. data must be assigned first.
            data = data.copyOf(maxOf(minSize, data.size * 2))
        }
    }
}
