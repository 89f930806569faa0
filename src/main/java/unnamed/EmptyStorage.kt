package unnamed

/**
 * Shared empty [IndexedStorage] instance.
 */
object EmptyStorage {
    /**
     * Size 0 with empty arrays, and one instance shared by every caller.
     */
    val EMPTY = IndexedStorage(0, LongArray(0), emptyArray())
}
