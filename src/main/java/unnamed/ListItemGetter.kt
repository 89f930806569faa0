package unnamed

class ListItemGetter(private val items: List<*>) :
  Function1<Int, Any?> {
  // Reads the item at the index; no content type is reported
  override fun invoke(index: Int): Any? {
    // The value is discarded, but an index outside the list still throws
    // IndexOutOfBoundsException.
    this.items.get(index)
    return null
  }
}
