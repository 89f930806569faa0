/*
 * Builds insertion-ordered maps from key-value pairs. Each pair builder goes through linkedMapOf,
 * which stores the pairs in order, so a repeated key keeps its first position but takes the later
 * value.
 */
package unnamed

/** Maps built from key-value pairs, keeping the pairs' order. */
object MapUtils {
    @JvmStatic
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): MutableMap<K, V> = linkedMapOf(*pairs)

    @JvmStatic
    fun <K, V> f(vararg pairs: Pair<K, V>): Map<K, V> = linkedMapOf(*pairs)

    @JvmStatic
    fun <K, V> toMap(vararg pairs: Pair<K, V>): Map<K, V> = linkedMapOf(*pairs)

    @JvmStatic
    fun <K, V> fromPairs(vararg pairs: Pair<K, V>): Map<K, V> = linkedMapOf(*pairs)

    @JvmStatic
    fun <K, V> linkedMapOf(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> {
        // The map is sized by the pair count, but duplicate keys leave fewer entries:
        // (a,1),(b,2),(a,3) gives a=3, b=2.
        val map = LinkedHashMap<K, V>(pairs.size)
        for ((key, value) in pairs) map[key] = value
        return map
    }

    @JvmStatic
    fun <K, V> copyToLinkedHashMap(map: Map<out K, V>): LinkedHashMap<K, V> = LinkedHashMap(map)
}
