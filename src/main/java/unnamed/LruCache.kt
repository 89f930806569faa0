/*
 * Map whose true access-order flag keeps entries ordered by most recent access.
 */
package unnamed

class LruCache<K, V> {
    val map = LinkedHashMap<K, V>(0, 0.75f, true)
}
