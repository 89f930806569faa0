/*
 * Wraps a LongArray as a read-only collection of UnsignedLong, even though it implements
 * MutableCollection. Each mutating method throws UnsupportedOperationException, and so does the
 * iterator's remove. Lookups compare each element's value with the stored longs, and iteration
 * wraps each long in a new UnsignedLong on demand. The constructor keeps the given array itself,
 * so later writes to storage show through the collection.
 */
package unnamed

class ULongArray(
    val storage: LongArray
) : MutableCollection<UnsignedLong> {
    override val size: Int get() = storage.size
    override fun add(element: UnsignedLong): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun addAll(elements: Collection<UnsignedLong>): Boolean =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    override fun clear(): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun contains(element: UnsignedLong) = storage.contains(element.value)
    override fun containsAll(elements: Collection<UnsignedLong>) =
        (elements as Collection<*>).all { it is UnsignedLong && storage.contains(it.value) }

    override fun isEmpty() = storage.isEmpty()
    override fun iterator(): MutableIterator<UnsignedLong> {
        return ULongArrayIterator(storage)
    }

    override fun remove(element: UnsignedLong): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun removeAll(elements: Collection<UnsignedLong>): Boolean =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    override fun retainAll(elements: Collection<UnsignedLong>): Boolean =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")


    override fun equals(other: Any?): Boolean {
        if (other is ULongArray) {
            return this.storage == other.storage
        }

        return false
    }

    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun toString(): String {
        return "ULongArray(storage=${storage.contentToString()})"
    }

    /**
     * Walks storage from index 0 upward, reading the array live rather than a snapshot.
     */
    class ULongArrayIterator(
        private val storage: LongArray
    ) : MutableIterator<UnsignedLong> {

        /**
         * Holds the position of the next element to return. It is public and writable, so outside
         * writes move or repeat the iteration.
         */
        var index: Int = 0

        override fun hasNext() = index < storage.size
        override fun next(): UnsignedLong {
            if (index < storage.size) {
                val value = UnsignedLong(storage[index++])
                return value
            }

            // Here index equals storage.size; for example, with three stored longs the fourth call
            // to next throws with message "3".
            throw NoSuchElementException(index.toString())
        }

        override fun remove(): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
