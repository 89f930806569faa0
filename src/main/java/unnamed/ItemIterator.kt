/*
 * Feeds an array node's items to a decoder by index. Each decodeElementIndex call moves a cursor
 * forward, and tags are index strings that elementForTag parses back into list positions.
 */
package unnamed

class ItemIterator(config: JsonSerializationConfig, private val array: ArrayNode) : ItemSpec(config, array, null) {
    private val charCount = array.items.size
    private var charIndex = -1

    override fun currentValue() = array
    /**
     * With three items the calls return 0, 1, 2, then -1 from then on. An empty array returns -1
     * on the first call.
     */
    override fun decodeElementIndex(descriptor: ElementDescriptor): Int =
        if (charIndex < charCount - 1) ++charIndex else -1

    override fun elementForTag(tag: String): ValueNode =
        array.items[tag.toInt()]

    override fun elementName(descriptor: ElementDescriptor, index: Int): String =
        index.toString()           // chỉ cần index dạng chuỗi
}
