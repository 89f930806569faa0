/*
 * Answers entry membership and removal by looking up the entry's key in the backing map, which it
 * reaches by casting this set to EntrySet.
 */
package unnamed

internal abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractEntrySet<E>() {
    /**
     * 返回指定元素是否是此集合中的元素。
     *
     * @param element 要检查的元素。
     * @return `true`如果元素是此集合中的元素。
     */
    final override fun contains(element: E): Boolean {
        return (element is Map.Entry<*, *>) && run {
            val map = (this as EntrySet<K, V>).map
            // A null lookup can mean the key is absent or is mapped to null, so containsKey
            // decides, but only when the entry's value is also null.
            map[element.key]?.let { value: V ->
                value == element.value
            } ?: ((element.value == null) && map.containsKey(element.key))
        }
    }

    /**
     * 如果存在，则删除指定元素。
     *
     * @param element 要删除的元素。
     * @return `true`如果元素已从集合中删除。
     */

    final override fun remove(element: E): Boolean {
        return if (element !is Map.Entry<*, *>) false else {
            val key = element.key
            val entryValue = element.value
            (this as EntrySet<K, V>).map.remove(key, entryValue)
        }
    }
}
