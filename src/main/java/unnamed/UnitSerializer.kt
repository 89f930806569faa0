/*
 * Serializes Unit by passing decoding, encoding and the descriptor through to one shared
 * SingletonSerializer for Unit.
 */
package unnamed

object UnitSerializer : KSerializer<Unit> {

    val objectSerializer = SingletonSerializer(Unit)

    override fun deserialize(decoder: Decoder) {
        objectSerializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = objectSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Unit) {
        objectSerializer.serialize(encoder, value)
    }
}
