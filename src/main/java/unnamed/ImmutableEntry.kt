/*
 * Read-only map entry: setValue always throws, while equality and hashing follow the Map.Entry
 * rules, so it equals any entry with an equal key and value.
 */
package unnamed

import kotlin.jvm.internal.markers.KMappedMarker

open class ImmutableEntry<K, V>(
    final override val key: K,
    override open val value: V
) : MutableMap.MutableEntry<K, V>, KMappedMarker {
    public override fun setValue(newValue: V): V {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    final override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *> && other.key == key && other.value == value
    }

    final override fun hashCode(): Int {
        // The key and value hashes are XORed, with null counting as 0; a key and value with equal
        // hashes therefore give 0.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    final override fun toString(): String {
        return "$key=$value"
    }
}
