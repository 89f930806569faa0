/*
 * Read-only collection view of a short array whose elements come out wrapped as UShort. Iteration
 * walks the same array through UShortIterator.
 */
package unnamed

class UShortArray(val storage: ShortArray) : Collection<UShort> {

    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun contains(element: UShort) = storage.contains(element.data)

    override fun containsAll(elements: Collection<UShort>) =
        (elements as Collection<*>).all { it is UShort && storage.contains(it.data) }

    override fun iterator(): Iterator<UShort> = UShortIterator(storage)

    // storage arrays are compared by reference
    override fun equals(other: Any?): Boolean = other is UShortArray && storage == other.storage

    /**
     * Hash is computed from the array contents.
     */
    override fun hashCode(): Int = storage.contentHashCode()

    override fun toString(): String = "UShortArray(storage=${storage.contentToString()})"

    class UShortIterator(val storage: ShortArray) : Iterator<UShort> {
        var index = 0

        override fun hasNext(): Boolean = index < storage.size

        override fun next(): UShort {
            if (index < storage.size) return UShort(storage[index++])
            // Calling next past the end goes through CollectionErrors.noSuchElement with the
            // failing index.
            CollectionErrors.noSuchElement(index.toString())
        }
    }
}
