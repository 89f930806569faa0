/*
 * Mutable set view over a BackingMap's entries: size and clear go to the map, iteration uses
 * EntryIterator, and add always throws.
 */
package unnamed

class EntrySet<K, V>(val map: BackingMap<K, V>) : MutableSetBase<MutableMap.MutableEntry<K, V>>() {
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override val size: Int
        get() = map.entryCount

    override fun clear() {
        map.clear()
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = EntryIterator(map)
}
