/*
 * Live MutableSet view over source that converts elements with forward on reads and with backward
 * on adds, removals and lookups. All storage lives in source, so changes made through either side
 * show in both. Lookups and removals are only correct when backward inverts forward. size reports
 * the source count, which can exceed the number of distinct forwarded values when forward maps two
 * elements to one.
 */
package unnamed

internal class TransformingSet<From, To>(
    private val source: MutableSet<From>,
    private val forward: (From) -> To,
    private val backward: (To) -> From,
) : MutableSet<To> {

    override fun add(element: To): Boolean {
        return source.add(backward(element))
    }

    override fun addAll(elements: Collection<To>): Boolean {
        return source.addAll(elements.toSourceList())
    }

    /**
     * Converts a collection into a new list of source elements before each bulk operation, so
     * every bulk call allocates.
     */
    private fun Collection<To>.toSourceList(): List<From> {
        return map(backward)
    }

    private fun Collection<From>.toTargetList(): List<To> {
        return map(forward)
    }

    override fun clear() {
        source.clear()
    }

    /**
     * The iterator converts elements lazily, and remove goes straight to the source iterator, so
     * removal during iteration works as far as source's iterator allows.
     */
    override fun iterator(): MutableIterator<To> {
        return object : MutableIterator<To> {
            private val sourceIterator = source.iterator()

            override fun hasNext(): Boolean {
                return sourceIterator.hasNext()
            }

            override fun next(): To {
                return forward(sourceIterator.next())
            }

            override fun remove() {
                sourceIterator.remove()
            }

        }
    }

    override fun remove(element: To): Boolean {
        return source.remove(backward(element))
    }

    override fun removeAll(elements: Collection<To>): Boolean {
        return source.removeAll(elements.toSourceList())
    }

    override fun retainAll(elements: Collection<To>): Boolean {
        return source.retainAll(elements.toSourceList())
    }

    override val size: Int
        get() = source.size

    override fun contains(element: To): Boolean {
        return source.contains(backward(element))
    }

    override fun containsAll(elements: Collection<To>): Boolean {
        return source.containsAll(elements.toSourceList())
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Set<*>) return false

        // Equality is tested by mutual containment on the forwarded values rather than by size.
        // For example, if source is {1, 2} and forward maps both to "a", the set equals {"a"}.
        val targetList = source.toTargetList()
        return other.containsAll(targetList) && targetList.containsAll(other)
    }

    override fun hashCode(): Int {
        // toSet collapses duplicate forwarded values, which keeps the hash consistent with the
        // containment-based equals.
        return source.toTargetList().toSet().hashCode()
    }

    override fun isEmpty(): Boolean {
        return source.isEmpty()
    }

    override fun toString(): String {
        return source.toTargetList().toString()
    }
}
