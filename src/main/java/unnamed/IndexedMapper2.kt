/*
 * Adapts a two-argument item callback to an index-only function by looking up items at that index.
 */
package unnamed

class IndexedMapper2(val callback: IndexedItemCallback, val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(itemIndex: Int): Any? {
        return callback.invoke(itemIndex, items[itemIndex])
    }
}
