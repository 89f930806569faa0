/*
 * Declares a pull-style reader: callers ask for the next primitive, string, enum index or
 * nullability mark, open a CompositeDecoder for a structure, or let a KSerializer produce a whole
 * value.
 */
package unnamed

public interface Decoder {

    public val descriptor: AbstractValueDecoder

    public fun decodeNotNullMark(): Boolean

    public fun decodeBoolean(): Boolean

    public fun decodeByte(): Byte

    public fun decodeShort(): Short

    public fun decodeInt(): Int

    public fun decodeLong(): Long

    public fun decodeFloat(): Float

    public fun decodeDouble(): Double

    public fun decodeChar(): Char

    public fun decodeString(): String

    public fun decodeInline(descriptor: ElementDescriptor): Decoder

    public fun decodeEnum(element: ElementDescriptor): Int

    public fun beginStructure(element: ElementDescriptor): CompositeDecoder

    public fun <T> decodeSerializableValue(deserializer: KSerializer<out T>): T
}
