/*
 * Derives every Map operation from the abstract entries set: size, lookups and equality scan
 * entries, keys and values are lazily built views over it, and hashCode and toString come from it
 * too. Subclasses supply only entries, and lookups are linear in the entry count.
 */
package unnamed

/**
 * Common base class for read-only views of maps.
 *
 * This class implements all default operations and entry point for derived collections.
 */
abstract class ReadOnlyMap<K, V>() : Map<K, V> {

    constructor(@Suppress("UNUSED_PARAMETER") marker: Int) : this()

    abstract override val entries: Set<Map.Entry<K, V>>

    override val size: Int get() = entries.size

    @Volatile
    private var keySetCache: Set<K>? = null

    @Volatile
    private var valuesCache: Collection<V>? = null

    /**
     * Stops at the first entry whose value equals value; an empty map returns false without
     * creating an iterator.
     */
    override fun containsValue(value: V): Boolean {
        var found = false
        val array = entries
        if(array.isNotEmpty()) {
            val iterator = array.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().value == value) {
                    found = true
                    break
                }
            }
        }
        return found
    }

    /**
     * Returns `true` when [other] map has the same entries.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun equals(other: Any?): Boolean {
        // Equal to any Map of the same size whose every entry matches ours. The containsKey check
        // tells a stored null from a missing key: ours {b=null} against {a=null} fails because
        // containsKey(a) is false.
        return other === this || other is Map<*, *> &&
                size == other.size &&
                other.entries.all { (key, value) ->
                    val ourValue = get(key as K)
                    value == ourValue && (ourValue != null || containsKey(key as K))
                }
    }

    /**
     * Built on first access and then reused; the view reads entries on each call, so it follows
     * later changes to entries without being rebuilt.
     */
    override val keys: Set<K> get() {
        val cache = keySetCache
        return if (cache == null) {
            KeysJava(this).apply {
                keySetCache = this
            }
        } else {
            cache
        }
    }

    override val values: Collection<V> get() {
        val cache = valuesCache
        return if (cache == null) {
            ValuesJava(this).apply {
                valuesCache = this
            }
        } else {
            cache
        }
    }

    override fun get(key: K): V? = findEntry(key)?.value

    final override fun isEmpty(): Boolean = size == 0

    override fun containsKey(key: K): Boolean  = findEntry(key) != null

    final override fun hashCode(): Int = entries.hashCode()
    /**
     * Entries a to 1 and b to 2 print as {a=1, b=2}, in entry order.
     */
    final override fun toString(): String = entries.joinToString(", ", "{", "}") { entry -> entry.key.toString() + "=" + entry.value.toString() }

    fun findEntry(key: K): Map.Entry<K, V>?
    {
        // Returns the first entry whose key equals key, or null; get and containsKey both rely on
        // this scan.
        return entries.firstOrNull { it.key == key }
    }

    private class KeysJava<K>(private val map: ReadOnlyMap<K, *>) : d3<K>(0) {
        override fun b(): Int = map.size
        override fun contains(element: K): Boolean = map.containsKey(element)

        override fun iterator(): Iterator<K> {
            return object : Iterator<K> {
                val iterator = map.entries.iterator()
                override fun hasNext(): Boolean = iterator.hasNext()
                override fun next(): K = iterator.next().key
            }
        }
    }

    private class ValuesJava<V>(private val map: ReadOnlyMap<*, V>) : k1<V>(0) {
        override fun b(): Int = map.size
        override fun contains(element: V): Boolean = map.containsValue(element)

        override fun iterator(): Iterator<V> {
            return object: Iterator<V> {
                val iterator = map.entries.iterator()
                override fun hasNext(): Boolean = iterator.hasNext()
                override fun next(): V = iterator.next().value
            }
        }
    }

    companion object
}
