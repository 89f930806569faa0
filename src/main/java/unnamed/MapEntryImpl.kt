/*
 * Immutable Map.Entry whose equality and hash come from its key and value.
 */
package unnamed

data class MapEntry<K, V>(override val key: K, override val value: V) : Map.Entry<K, V>
