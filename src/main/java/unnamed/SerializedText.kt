/*
 * Sealed text value whose toString returns asText; serialization goes through
 * SerializedTextSerializer.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable(with = SerializedTextSerializer::class)
sealed class SerializedText: SerializedValue() {
    override fun toString(): String {
        return asText()
    }
    abstract fun asText() : String
}
