package unnamed

/**
 * Invokes [action] with the given index and the item of [items] at that index.
 */
class IndexedItemMapper(
    val action: (index: Int, item: Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items fails here, before action runs.
        return action(index, items[index])
    }
}
