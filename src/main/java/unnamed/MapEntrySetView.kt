/*
 * A live entry-set view whose size and membership are read straight from the backing map, while
 * iteration walks the map's node tree from its root.
 */
package unnamed

/**
 * An entry set view of a [HashMapBuilder].
 */
internal class MapEntrySetView<K, V>(
    private val map: HashMapBuilder<K, V>
) : MutableSetBase<Map.Entry<K, V>>(0) {
    override val size: Int get() = map.count

    override fun contains(element: Map.Entry<K, V>): Boolean {
        val value = map[element.key]
        // A null lookup result is ambiguous, so containsKey separates a stored null from a missing
        // key; for example, entry (k, null) matches only if k is present.
        return when {
            value != null -> value == element.value
            element.value == null && map.containsKey(element.key) -> true
            else -> false
        }
    }

    override fun iterator(): Iterator<Map.Entry<K, V>> {
        val nodeIterators = Array<NodeIterator<K, V, Map.Entry<K, V>>>(8) { EntriesNodeIterator() }
        return EntriesIterator(map.rootNode, nodeIterators)
    }
}
