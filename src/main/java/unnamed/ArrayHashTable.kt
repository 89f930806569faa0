/*
 * Holds nullable hash and slot arrays plus a size; no behavior.
 */
package unnamed

class ArrayHashTable<T> {
    var hashes: IntArray? = null
    var size: Int = 0
    var array: Array<TableSlot<T>>? = null
}
