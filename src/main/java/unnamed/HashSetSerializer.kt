/*
 * Serializes HashSet through SetLikeSerializer: decoding fills a new empty HashSet element by
 * element, and the descriptor wraps the element serializer's descriptor.
 */
package unnamed

import java.util.HashSet

class HashSetSerializer<E>(valueSerializer: KSerializer<E>) :
    SetLikeSerializer<E, HashSet<E>, HashSet<E>>(valueSerializer) {
    override fun HashSet<E>.toSet() = this
    override fun HashSet<E>.toCollection(): HashSet<E> = throw NullPointerException()
    override val descriptor: SerialDescriptor = SerialDescriptorImpl(valueSerializer.descriptor)
    override fun createEmptyCollection(): HashSet<E> = HashSet<E>()
    override fun sizeOf(collection: HashSet<E>): Int = collection.size
    /**
     * The index is ignored, and add keeps one entry when the same element is decoded twice.
     */
    override fun insertElement(index: Int, collection: HashSet<E>, element: E) {
        collection.add(element)
    }
}
