/*
 * Encodes a CharArray as one char element per index and decodes chars back into a
 * CharArrayBuilder, while toBuilder lets decoding continue from an existing array.
 */
package unnamed

object CharArrayAdapter : ArrayIterable<Char, CharArray, CharArrayBuilder>(CharSerializer.INSTANCE) {
    override fun sizeOf(content: CharArray): Int = content.size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder) {
        val value = decoder.decodeCharElement(descriptor, index)
        // The buffer is grown before the write, so position never indexes past the end of the
        // buffer.
        PrimitiveArrayBuilder.growIfNeeded(builder)
        builder.buffer[builder.position++] = value
    }

    override fun CharArray.toBuilder(): CharArrayBuilder {
        val builder = CharArrayBuilder()
        // The builder takes this array itself rather than a copy, and position starts at its size
        // so that decoded chars are appended after the existing ones.
        builder.buffer = this
        builder.position = this.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): CharArray = CharArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        for (index in 0 until size) {
            encoder.encodeCharElement(
                descriptor,
                index,
                content[index]
            )
        }
    }
}
