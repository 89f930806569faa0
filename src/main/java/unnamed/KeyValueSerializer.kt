/*
 * Serializes an R as a two-element structure, with element 0 as the key and element 1 as the
 * value. Subclasses supply the descriptor and the split and combine steps. serialize writes the
 * key first, while deserialize accepts the elements in any order.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class KeyValueSerializer<K, V, R>(
    val keySerializer: KSerializer<K>,
    val valueSerializer: KSerializer<V>
) : KSerializer<R> {

    final override fun deserialize(decoder: Decoder): R {
        // UNDEFINED_KEY marks an element that has not been read, so a decoded null is told apart
        // from a missing element.
        var key: Any? = UNDEFINED_KEY
        var value: Any? = UNDEFINED_KEY
        val decoder = decoder.beginStructure(descriptor)
        while (true) {
            // Indices may come in any order, and a repeated index keeps its last value. Any index
            // other than 0, 1 or DECODE_DONE fails.
            when (val index = decoder.decodeElementIndex(descriptor)) {
                0 -> key = decoder.decodeSerializableElement(descriptor, 0, keySerializer)
                1 -> value = decoder.decodeSerializableElement(descriptor, 1, valueSerializer)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Invalid index: $index")
            }
        }
        @Suppress("UNCHECKED_CAST")
        if (key === UNDEFINED_KEY) throw SerializationException("Element 'key' is missing")
        @Suppress("UNCHECKED_CAST")
        if (value === UNDEFINED_KEY) throw SerializationException("Element 'value' is missing")
        // endStructure runs only after combine returns. A missing element throws before the
        // structure is ended.
        return combine(key as K, value as V).also { decoder.endStructure(descriptor) }
    }

    abstract fun getKey(entry: R): K
    abstract fun getValue(entry: R): V

    final override fun serialize(encoder: Encoder, value: R) {
        val encoder = encoder.beginStructure(descriptor)
        encoder.encodeSerializableElement(descriptor, 0, keySerializer, getKey(value))
        encoder.encodeSerializableElement(descriptor, 1, valueSerializer, getValue(value))
        encoder.endStructure(descriptor)
    }

    abstract fun combine(key: K, value: V): R
}
