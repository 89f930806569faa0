/*
 * Presents the entries of a HashMapImpl as a set view backed by that map, so size, emptiness,
 * clearing and iteration all go to the map and changes show in both. To match an entry, findEntry
 * locates the key's slot (negative when absent) and the value stored at that slot in valuesArray
 * is compared. Adding entries is rejected, while removeEntry, removeAll and retainAll call
 * checkMutable on the map before changing it.
 */
package unnamed

class EntrySetView<K, V>(
    val backingMap: HashMapImpl<K, V>,
) : AbstractEntrySetBase<K, V>(0) {
    override fun containsEntry(entry: MutableMap.MutableEntry<K, V>): Boolean {
        val key = entry.key
        val j = backingMap.findEntry(key)
        if (j < 0) {
            return false
        }
        // A non-negative index means the key was found, so the entry matches only if the stored
        // value also equals entry.value by ==.
        val vi = backingMap.valuesArray!!
        return vi[j] == entry.value
    }

    override fun removeEntry(entry: MutableMap.MutableEntry<K, V>): Boolean {
        // checkMutable runs before the lookup, so it is reached even when no entry matches.
        backingMap.checkMutable()
        val index = backingMap.findEntry(entry.key)
        if (index >= 0) {
            val value = backingMap.valuesArray!![index]
            // A matching key alone is not enough; for example, removing (k, 2) from a map holding
            // k -> 1 returns false and leaves the map unchanged.
            if (value == entry.value) {
                backingMap.removeAt(index)
                return true
            }
        }
        return false
    }

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    override val size: Int
        get() = backingMap.entryCount

    override fun clear() {
        backingMap.clear()
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        return backingMap.containsAllEntries(elements)
    }

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return HashMapImpl.EntryIterator(backingMap)
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backingMap.checkMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backingMap.checkMutable()
        return super.retainAll(elements)
    }
}
