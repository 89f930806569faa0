/*
 * Provides the ArrayList steps of a collection serializer. builder() starts an empty list, insert
 * adds each element at its index, builderSize counts them, and toResult hands back the same list.
 * The descriptor wraps the element serializer's descriptor.
 */
package unnamed

import java.util.ArrayList

/**
 * Serializer for [ArrayList] values whose elements use the given element serializer.
 */
class ArrayListSerializer<E>(
    elementSerializer: JsonDeserializer,
) : CollectionSerializerBase(elementSerializer) {

    override val descriptor: ElementDescriptor =
        ArrayListDescriptor(elementSerializer.descriptor)

    override fun builder(): Any =
        ArrayList<E>()

    override fun builderSize(o: Any): Int =
        (o as ArrayList<*>).size

    override fun toResult(o: Any): Any =
        o as ArrayList<*>

    /**
     * add(i, o2) shifts later elements right, so i must be between 0 and the current size or
     * ArrayList throws IndexOutOfBoundsException.
     */
    override fun insert(i: Int, o1: Any, o2: Any?) {
        (o1 as ArrayList<Any?>).add(i, o2)
    }

    override fun convert(o: Any?): Any {
        throw NullPointerException()
    }
}
