/*
 * Lazily yields upstream elements as long as predicate accepts them; FilteringIterator reads and
 * caches one element per step, so hasNext can be called repeatedly without consuming more of
 * upstream.
 */
package unnamed

import kotlin.sequences.Sequence

class FilteringSequence<T>(
    @JvmField val upstream: Sequence<T>,
    @JvmField val predicate: Function1<T, Boolean>
) : Sequence<T> {

    override fun iterator(): Iterator<T> = FilteringIterator()

    inner class FilteringIterator : Iterator<T> {
        private val sourceIterator = upstream.iterator()
        private var state = -1 // -1: unknown, 0: no item, 1: has item
        private var nextValue: T? = null

        // Looks at one element only: the sequence ends at the first element the predicate rejects.
        private fun computeNext() {
            if (sourceIterator.hasNext()) {
                val element = sourceIterator.next()
                if (predicate(element)) {
                    nextValue = element
                    state = 1
                    return
                }
            }
            // Reached when upstream is exhausted or the element was rejected; a rejected element
            // is dropped, not returned.
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) computeNext()
            // State 0 is final, so later calls throw without reading upstream again.
            if (state == 0) throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = nextValue as T
            nextValue = null
            state = -1
            return result
        }
    }
}
