/*
 * Serializes a PackedIntArray as its storage's ints, one inline element per index, through
 * PackedIntCodec's descriptor. Decoding appends each int to a PackedIntArrayBuilder, whose
 * position advances by one per element. An empty result wraps a zero-length IntArray.
 */
package unnamed

object PackedIntArraySerializer :
    ArrayCodecBase<PackedInt, PackedIntArray, PackedIntArrayBuilder>(PackedIntCodec.INSTANCE) {
    override fun collectionSize(obj: PackedIntArray): Int = obj.storage.size

    override fun readElement(
        decoder: ElementReader,
        index: Int,
        builder: PackedIntArrayBuilder,
    ) {
        val value = decoder.inlineElement(descriptor, index).readInt()
        ArrayBuilderBase.ensureRoom(builder)
        builder.buffer[builder.position++] = value
    }

    override fun toBuilder(obj: PackedIntArray): PackedIntArrayBuilder {
        val storage = obj.storage
        val builder = PackedIntArrayBuilder()
        builder.buffer = storage
        // Position starts at the existing size, so decoded elements are appended after the current
        // contents.
        builder.position = storage.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): PackedIntArray = PackedIntArray(IntArray(0))

    override fun writeContent(
        encoder: ElementWriter,
        obj: PackedIntArray,
        size: Int,
    ) = repeat(size) { i -> encoder.inlineElement(descriptor, i).writeInt(obj.storage[i]) }
}
