/*
 * Reads the list element at the given index, then returns null.
 */
package unnamed

class ListItemLookup(val key: List<Any?>) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        this.key.get(index)
        return null
    }
}
