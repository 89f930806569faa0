/*
 * An abstract base whose serialization is handled by SerializedValueSerializer.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable(SerializedValueSerializer::class)
abstract class SerializedValue {

}
