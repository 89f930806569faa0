package unnamed

import java.nio.charset.Charset

/**
 * Serializes values into payloads and deserializes payloads into values.
 */
interface PayloadCodec {
    /** Serializes [value]. */
    fun encode(mediaType: MediaType, charset: Charset, type: TypeInfo, value: Any): OutgoingContent

    /** Deserializes [body]. */
    suspend fun decode(charset: Charset, type: TypeInfo, body: Body): Any
}
