/*
 * Exposes the wrapped serializer as its only child serializer and an empty type-parameter array.
 * Reading descriptor, or calling deserialize or serialize, always throws IllegalStateException.
 */
package unnamed

class UnsupportedSerializer constructor(val serializer: JsonDeserializer<Any?>) : GeneratedSerializer<Any?> {

    override fun childSerializers(): Array<JsonDeserializer<*>> {
        return arrayOf(serializer)
    }

    override fun typeParametersSerializers(): Array<JsonDeserializer<*>> = SerializerArrays.EMPTY

    override val descriptor: ElementDescriptor
        get() = throw IllegalStateException("unsupported")

    override fun deserialize(decoder: Decoder): Any {
        throw IllegalStateException("unsupported")
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        throw IllegalStateException("unsupported")
    }
}
