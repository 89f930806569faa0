package unnamed

/**
 * Where a short (micro drama) was opened from: the content entry its playback tracking reports,
 * and the home grid (id, name, position, model type) a show-all page was opened from.
 */
object FullscreenHelper {
    @JvmField
    var contentEntry: String = ""

    @JvmField
    var gridId: String = ""

    @JvmField
    var gridName: String = ""

    @JvmField
    var gridPosition: String = ""

    @JvmField
    var gridModelType: String = ""

    /** Sets the entry (6 search, 9 a link, ...) that the next short's playback reports. */
    @JvmStatic
    fun applyMode(entry: Int) {
        contentEntry = entry.toString()
    }
}
