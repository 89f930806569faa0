/*
 * Live view of a BuilderMap's values, in which size, contains, clear and iteration all go straight
 * to the map. Adding is rejected with UnsupportedOperationException, since a value has no key to
 * store it under. Each removal calls ensureMutable on the map before changing anything.
 */
package unnamed

class MapValuesView<V>(
    private val map: BuilderMap<*, V>
) : MutableCollectionBase<V>(0) {

    override val size: Int
        get() = map.size

    override fun clear() {
        map.clear()
    }

    override fun contains(v: V): Boolean {
        return map.containsValue(v)
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun iterator(): MutableIterator<V> {
        return BuilderMap.ValuesIterator(map)
    }

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun remove(element: V): Boolean {
        map.ensureMutable()
        // Only the entry at the index returned by indexOfValue is removed, so one of several equal
        // values goes per call.
        val i = map.indexOfValue(element)
        if (i < 0) return false

        map.removeEntryAt(i)
        return true
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        map.ensureMutable()
        // ensureMutable runs before the inherited bulk removal does its work.
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        map.ensureMutable()
        return super.retainAll(elements)
    }
}
