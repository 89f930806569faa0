/*
 * Immutable list kept in one flat array of at most 32 elements. Every change copies into a new
 * array and returns a new instance, leaving this one untouched. When a change would go past 32
 * elements, it hands over to TriePersistentList with this array as the root and a fresh tail, or
 * builds the result through a builder. Results that end up empty return the shared EMPTY.
 */
package unnamed

class PersistentVectorList<out E>(
    private val array: Array<Any?>
) : PersistentListBase<E>(), FrozenList<E> {

    override val size: Int get() = array.size

    override fun add(element: @UnsafeVariance E): PersistentListBase<E> {
        // For example, at size 31 the array is copied to 32 slots. At size 32 a trie is built with
        // this full array as the root, size 33 and a new 32-slot tail whose slot 0 holds the
        // element.
        return if (array.size < MAX_BUFFER_SIZE) {
            val newArray = array.copyOf(array.size + 1)
            newArray[array.size] = element
            PersistentVectorList(newArray)
        } else {
            TriePersistentList<E>(
                array,
                array.size + 1,
                0,
                arrayOfNulls<Any?>(MAX_BUFFER_SIZE).also {
                    it[0] = element
                },
            )
        }
    }

    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentListBase<E> {
        // The total size after adding decides the path. Up to 32 elements stay flat; more go
        // through the builder, which picks the resulting structure in build.
        return if (size + elements.size <= MAX_BUFFER_SIZE) {
            val newArray = array.copyOf(array.size + elements.size)
            var index = array.size
            val iterator = elements.iterator()
            while (iterator.hasNext()) {
                newArray[index] = iterator.next()
                index++
            }
            PersistentVectorList(newArray)
        } else {
            builder().apply {
                addAll(elements)
            }.build()
        }
    }

    override fun set(index: Int, element: @UnsafeVariance E): PersistentListBase<E> {
        IndexBounds.checkElementIndex(index, size)
        val newLeaf = array.copyOf(array.size)
        newLeaf[index] = element
        return PersistentVectorList(newLeaf)
    }

    /**
     * The copy is made only at the first match, and from then on newSize is the write index for
     * kept elements. For example, [a,b,c,d] with b matching copies at index 1, writes c to 1 and d
     * to 2, and ends with newSize 3, giving [a,c,d].
     */
    override fun removeAll(predicate: ElementPredicate): PersistentListBase<E> {
        var newArray = array
        var newSize = array.size
        var found = false
        array.forEachIndexed { index, element ->
            if (predicate.invoke(element) as Boolean) {
                if (!found) {
                    newArray = array.copyOf(array.size)
                    found = true
                    newSize = index
                }
            } else {
                if (found) {
                    newArray[newSize++] = element
                }
            }
        }
        return when {
            // If nothing matched, this instance is returned with no allocation. An empty list also
            // takes this branch.
            newSize == array.size -> this
            // Removing every element yields the shared EMPTY instead of a zero-length new list.
            newSize == 0 -> EMPTY
            else -> PersistentVectorList(newArray.copyOfRange(0, newSize))
        }
    }

    override fun add(index: Int, element: @UnsafeVariance E): PersistentListBase<E> {
        IndexBounds.checkPositionIndex(index, array.size)
        // Inserting at the end reuses add(element), including its switch to the trie at 32
        // elements.
        if (index == array.size) {
            return add(element)
        }
        // With room left, the elements before index are copied as they are, the rest shift one
        // slot right, and the new element fills the gap.
        if (array.size < MAX_BUFFER_SIZE) {
            val newLeaf = arrayOfNulls<Any?>(array.size + 1)
            array.copyInto(newLeaf, endIndex = index)
            array.copyInto(newLeaf, index + 1, index, array.size)
            newLeaf[index] = element
            return PersistentVectorList(newLeaf)
        }
        // When the array is full, a same-size copy shifts elements index..30 right by one and
        // drops the last one, which becomes slot 0 of the new tail. For example, inserting at 5 of
        // 32 moves 5..30 to 6..31 and sends the old element 31 to the tail, for a total of 33.
        val currentRoot = array.copyOf(array.size)
        array.copyInto(currentRoot, index + 1, index, array.size - 1)
        currentRoot[index] = element
        val lastValue = array[MAX_BUFFER_SIZE - 1]
        val newTail = arrayOfNulls<Any?>(MAX_BUFFER_SIZE)
        newTail[0] = lastValue
        return TriePersistentList<E>(currentRoot, array.size + 1, 0, newTail)
    }

    /**
     * Matching uses equals, and the result is -1 when the element is absent.
     */
    override fun indexOf(element: @UnsafeVariance E): Int = array.indexOf(element)

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        return array.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        IndexBounds.checkPositionIndex(index, array.size)
        // The iterator receives the backing array itself, and no copy is made here.
        return BufferIterator<E>(array, index, array.size)
    }

    override fun builder(): VectorListBuilder<@UnsafeVariance E> {
        return VectorListBuilder(this, null, array, 0)
    }

    override fun get(index: Int): E {
        IndexBounds.checkElementIndex(index, size)
        @Suppress("UNCHECKED_CAST")
        return array[index] as E
    }

    override fun removeAt(index: Int): PersistentListBase<@UnsafeVariance E> {
        IndexBounds.checkElementIndex(index, array.size)
        // Removing the only element returns the shared EMPTY.
        if (array.size == 1) {
            return EMPTY
        }
        // The copy first keeps size-1 elements, then the elements after index shift left over the
        // removed slot. For example, removing index 1 from [a,b,c] gives [a,b] and then [a,c].
        val newTail = array.copyOf(array.size - 1)
        array.copyInto(newTail, index, index + 1, array.size)
        return PersistentVectorList(newTail)
    }

    companion object {
        /**
         * This limit is shared by every flat-versus-trie decision in this class.
         */
        private const val MAX_BUFFER_SIZE = 32

        @JvmField
        val EMPTY: PersistentVectorList<Nothing> = PersistentVectorList(emptyArray<Any?>())
    }
}
