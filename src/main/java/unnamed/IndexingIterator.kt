/*
 * Wraps an iterator and pairs each element with its zero-based position.
 */
package unnamed

import kotlin.collections.IndexedValue

public class IndexingIterator<T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    public override fun hasNext(): Boolean = iterator.hasNext()
    public override fun next(): IndexedValue<T> {
        val i = index; index = i + 1
        // Once the counter wraps negative past Int.MAX_VALUE, this throws before the underlying
        // element is taken.
        if (i < 0) CollectionChecks.throwIndexOverflow()
        return IndexedValue(i, iterator.next())
    }
}
