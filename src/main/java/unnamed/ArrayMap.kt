/*
 * A MutableMap built on IndexedMapBase's index-based storage. Each key, value and entry view, and
 * each iterator, works through keyAt, valueAt, setValueAt and removeAt, so changes made through a
 * view change the map itself. The three view objects are created on first access and cached. Bulk
 * key operations report change by comparing count before and after.
 */
package unnamed

open class ArrayMap<K, V> : IndexedMapBase<K, V>, MutableMap<K, V> {
    @JvmField
    var entrySetView: EntrySet? = null
    @JvmField
    var keySetView: KeySet? = null
    @JvmField
    var valuesView: ValueCollection? = null

    constructor() : super()
    constructor(capacity: Int) : super(capacity)
    constructor(map: ArrayMap<K, V>) : super(map)

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() {
            return entrySetView ?: EntrySet().also {
                entrySetView = it
            }
        }

    override val keys: MutableSet<K>
        get() {
            return keySetView ?: KeySet().also {
                keySetView = it
            }
        }

    /**
     * Stops at the first missing key. Elements are cast unchecked, so a wrongly typed element is
     * only passed on to containsKey.
     */
    fun containsAllKeys(set: Collection<*>): Boolean {
        for (element in set) {
            @Suppress("UNCHECKED_CAST")
            if (!super<IndexedMapBase>.containsKey(element as K)) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true if at least one key was removed, since keys that are absent leave count
     * unchanged.
     */
    fun removeAllKeys(set: Collection<*>): Boolean {
        val oldSize = count
        for (element in set) {
            @Suppress("UNCHECKED_CAST")
            super.remove(element as K)
        }
        return oldSize != count
    }

    fun retainAllKeys(set: Collection<*>): Boolean {
        val oldSize = count
        // Walks from the end so that removeAt never shifts an index that has not been visited yet.
        for (index in (count - 1) downTo 0) {
            if (!set.contains(element = keyAt(index))) {
                removeAt(index)
            }
        }
        return oldSize != count
    }

    override fun putAll(map: Map<out K, V>) {
        val oldSize = count
        // Grows storage once for the worst case where no key is shared. Keys already present are
        // overwritten by put, so the final count can be lower.
        ensureCapacity(map.size + oldSize)
        for ((key, value) in map) {
            put(key, value)
        }
    }

    override val values: MutableCollection<V>
        get() {
            return valuesView ?: ValueCollection().also {
                valuesView = it
            }
        }

    inner class EntrySet : java.util.AbstractSet<MutableMap.MutableEntry<K, V>>() {
        override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MapEntryIterator()
        override val size get() = count
    }

    /**
     * One object serves as both the iterator and every entry it yields. A retained entry therefore
     * always reflects the current index, and it goes invalid after remove or before the first
     * next.
     */
    inner class MapEntryIterator : MutableIterator<MutableMap.MutableEntry<K, V>>,
        MutableMap.MutableEntry<K, V> {
        @JvmField
        var retainsEntries = false
        @JvmField
        var lastIndex = (count - 1)
        @JvmField
        var index = -1
        override val key: K
            get() {
                if (!retainsEntries) CollectionErrors.throwUnsupportedOperation("This container does not support retaining Map.Entry objects")
                return keyAt(index)
            }
        override val value: V
            get() {
                if (!retainsEntries) CollectionErrors.throwUnsupportedOperation("This container does not support retaining Map.Entry objects")
                return valueAt(index)
            }

        /**
         * Writes through to the map at the current index and returns the previous value.
         */
        override fun setValue(newValue: V): V {
            if (!retainsEntries) CollectionErrors.throwUnsupportedOperation("This container does not support retaining Map.Entry objects")
            return setValueAt(index, newValue)
        }

        override fun equals(other: Any?): Boolean {
            if (!retainsEntries) CollectionErrors.throwUnsupportedOperation("This container does not support retaining Map.Entry objects")
            if (other !is Map.Entry<*, *>) return false

            @Suppress("UNCHECKED_CAST")
            val e = other as Map.Entry<K, V>
            val a = e.key
            val b = e.value
            return (a == keyAt(index)) && b == (valueAt(index))
        }

        override fun hashCode(): Int {
            if (!retainsEntries) CollectionErrors.throwUnsupportedOperation("This container does not support retaining Map.Entry objects")
            val a = keyAt(index)
            val b = valueAt(index)
            // Combines key and value hashes with xor, null counting as 0, as Map.Entry requires.
            return (a?.hashCode() ?: 0) xor (b?.hashCode() ?: 0)
        }

        override fun toString(): String {
            // Goes through the key and value getters, so it throws if called before next or after
            // remove.
            return "$key=$value"
        }

        override fun hasNext(): Boolean {
            return index < lastIndex
        }

        override fun next(): MutableMap.MutableEntry<K, V> {
            if (!hasNext()) IteratorErrors.throwNoSuchElement()
            index++
            retainsEntries = true
            return this
        }

        override fun remove() {
            if (!retainsEntries) StateErrors.throwIllegalState()
            removeAt(index)
            // Stepping back keeps the next element in place. For example, with 3 entries, removing
            // at index 0 sets index to -1 and lastIndex to 1, so next returns the former entry 1,
            // now at 0.
            index--
            lastIndex--
            retainsEntries = false
        }
    }

    inner class KeySet : MutableSet<K> {
        override val size: Int get() = count
        override fun isEmpty(): Boolean = this@ArrayMap.isEmpty()

        override fun iterator(): MutableIterator<K> = KeyIterator()

        override fun containsAll(elements: Collection<K>): Boolean = containsAllKeys(elements)

        override fun contains(element: K): Boolean = containsKey(element)

        /**
         * Keys can only enter the map with a value, so adding through the key view is refused.
         */
        override fun add(element: K): Boolean {
            throw UnsupportedOperationException()
        }

        override fun addAll(elements: Collection<K>): Boolean {
            throw UnsupportedOperationException()
        }

        override fun clear() = this@ArrayMap.clear()

        /**
         * Removes the whole mapping for the key, not just the key.
         */
        override fun remove(element: K): Boolean {
            val index = indexOfKey(element)
            if (index >= 0) {
                removeAt(index)
                return true
            }
            return false
        }

        override fun removeAll(elements: Collection<K>): Boolean =
            this@ArrayMap.removeAllKeys(elements)

        override fun retainAll(elements: Collection<K>): Boolean =
            this@ArrayMap.retainAllKeys(elements)

        /**
         * Sums key hashes with null as 0, which matches the Set hashCode contract for any equal
         * set.
         */
        override fun hashCode(): Int {
            var result = 0
            for (x in (count - 1) downTo 0) {
                val key = keyAt(x)
                result += key?.hashCode() ?: 0
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Set<*>) return false
            if (count != other.size) {
                return false
            }
            // A foreign set whose elements cannot be looked up as keys is treated as unequal
            // rather than passing the exception on.
            return try {
                containsAllKeys(other)
            } catch (_: NullPointerException) {
                false
            } catch (_: ClassCastException) {
                false
            }
        }

        fun toArray(): Array<Any?> {
            val size = count
            return Array(size) { i ->
                keyAt(i)
            }
        }

        /**
         * Allocates a new array of the same component type only when the given one is too small. A
         * larger array gets a null right after the last key.
         */
        fun <T> toArray(array: Array<T>): Array<T> {
            val size = count
            @Suppress("UNCHECKED_CAST")
            val result = if (array.size < size) {
                java.lang.reflect.Array.newInstance(
                    array.javaClass.componentType,
                    size
                ) as Array<T>
            } else {
                array
            }

            for (i in 0 until size) {
                @Suppress("UNCHECKED_CAST")
                result[i] = keyAt(i) as T
            }

            if (result.size > size) {
                @Suppress("UNCHECKED_CAST")
                (result as Array<Any?>)[size] = null
            }

            return result
        }
    }

    /**
     * Lets IndexIterator drive iteration over the key indices, starting from the current count.
     */
    inner class KeyIterator : IndexIterator<K>(count) {
        override fun elementAt(i: Int) = keyAt(i)

        override fun removeElementAt(i: Int) = removeAt(i)
    }

    inner class ValueCollection : MutableCollection<V> {
        override val size get() = count

        override fun iterator(): MutableIterator<V> = ValueIterator()
        override fun isEmpty() = this@ArrayMap.isEmpty()

        override fun containsAll(elements: Collection<V>): Boolean {
            for (element in elements) {
                if (!contains(element)) {
                    return false
                }
            }

            return true
        }

        /**
         * Matches by value through indexOfValue. The same value may appear under several keys.
         */
        override fun contains(element: V): Boolean {
            return indexOfValue(element) >= 0
        }

        override fun add(element: V): Boolean {
            throw UnsupportedOperationException()
        }

        override fun addAll(elements: Collection<V>): Boolean {
            throw UnsupportedOperationException()
        }

        override fun clear() = this@ArrayMap.clear()

        /**
         * Removes only the single mapping found by indexOfValue, even if other keys hold the same
         * value.
         */
        override fun remove(element: V): Boolean {
            val index = indexOfValue(element)
            if (index >= 0) {
                removeAt(index)
                return true
            }
            return false
        }

        override fun removeAll(elements: Collection<V>): Boolean {
            var oldSize = count
            var modified = false
            var i = 0
            // After removeAt, i and oldSize both drop so that the element shifted into slot i is
            // checked next. For example, with values [a, b, c] and {a} removed, slot 0 is tested
            // again and holds b.
            while (i < oldSize) {
                if (elements.contains(valueAt(i))) {
                    removeAt(i)
                    i--
                    oldSize--
                    modified = true
                }
                i++
            }
            return modified
        }

        /**
         * Same index bookkeeping as removeAll, with the test reversed: values not in elements are
         * removed.
         */
        override fun retainAll(elements: Collection<V>): Boolean {
            var oldSize = count
            var modified = false
            var i = 0
            while (i < oldSize) {
                if (!elements.contains(valueAt(i))) {
                    removeAt(i)
                    i--
                    oldSize--
                    modified = true
                }
                i++
            }
            return modified
        }

        fun toArray(): Array<Any?> {
            val size = count
            return Array(size) { i -> valueAt(i) }
        }

        /**
         * Follows the same sizing and null-terminator rules as the key view's toArray.
         */
        fun <T> toArray(array: Array<T>): Array<T> {
            val size = count
            @Suppress("UNCHECKED_CAST")
            val result = if (array.size < size) {
                java.lang.reflect.Array.newInstance(
                    array.javaClass.componentType,
                    size
                ) as Array<T>
            } else {
                array
            }

            for (i in 0 until size) {
                @Suppress("UNCHECKED_CAST")
                result[i] = valueAt(i) as T
            }

            if (result.size > size) {
                @Suppress("UNCHECKED_CAST")
                (result as Array<Any?>)[size] = null
            }

            return result
        }
    }

    /**
     * Same as KeyIterator, but it reads values and still removes the whole mapping.
     */
    inner class ValueIterator : IndexIterator<V>(count) {
        override fun elementAt(i: Int) = valueAt(i)

        override fun removeElementAt(i: Int) = removeAt(i)
    }
}
