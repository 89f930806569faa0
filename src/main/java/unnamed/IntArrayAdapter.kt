/*
 * Serialises IntArray values element by element, decoding into a growable IntArrayBuffer that can
 * start from an existing array and is appended to per element.
 */
package unnamed

class IntArrayAdapter(elementAdapter: ValueAdapter) : PrimitiveArrayAdapter(elementAdapter) {
    override fun encodedSize(value: Any): Int = (value as IntArray).size

    override fun decodeAndAdd(decoder: CompositeReader, index: Int, value: Any) {
        val buffer = value as IntArrayBuffer
        val intField = decoder.readIntElement(descriptor, index)
        buffer.ensureCapacity()
        buffer.data[buffer.position++] = intField
    }

    override fun toBuilder(value: Any): Any {
        val array = value as IntArray
        // position starts at the array length, so decoded ints are appended after the existing
        // ones.
        return IntArrayBuffer().apply { data = array; position = array.size; ensureCapacity(10) }
    }

    override fun newEmpty(): Any = IntArray(0)

    /**
     * Writes only the first size ints, so size must not exceed the array length.
     */
    override fun writeValues(output: CompositeWriter, value: Any, size: Int) {
        val array = value as IntArray
        for (i in 0 until size) { output.writeIntElement(i, array[i], descriptor) }
    }

    companion object {
        @JvmField
        val INSTANCE: IntArrayAdapter = IntArrayAdapter(IntAdapter.INSTANCE)
    }
}
