/*
 * Walks a ReadOnlyIndexed by position from 0, reading itemCount again on each hasNext call.
 */
package unnamed

class ReadOnlyIndexIterator(private val source: ReadOnlyIndexed<Any?>) : Iterator<Any?> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < source.itemCount()
    }

    override fun next(): Any? {
        val current = index++
        return source.itemAt(current)
    }
}
