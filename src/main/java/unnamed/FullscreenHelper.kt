package unnamed

/**
 * Where a short (micro drama) was opened from: the content entry its playback tracking reports,
 * and the home grid (id, name, position, model type) a show-all page was opened from.
 */
object FullscreenHelper {
    @JvmField
    var contentEntry: String = ""

    /** The screen the short was opened from, as its playback tracking reports it. */
    @JvmField
    var screenReferrer: String = ""

    @JvmField
    var gridId: String = ""

    @JvmField
    var gridName: String = ""

    @JvmField
    var gridPosition: String = ""

    @JvmField
    var gridModelType: String = ""

    /** The short on the VOD player (MDVodViewModel clears them when it leaves). */
    @JvmField
    var seriesId: String = ""

    @JvmField
    var seriesName: String = ""

    @JvmField
    var productId: String = ""

    @JvmField
    var productName: String = ""

    @JvmField
    var playIndex: Int = -1

    @JvmField
    var source: String = ""

    @JvmField
    var sourceId: String = ""

    /** Records the grid (id, position, name, model type) a short was opened from. */
    @JvmStatic
    fun updateGrid(id: String?, position: Int?, name: String?, modelType: String?) {
        gridId = id ?: ""
        gridPosition = position?.toString() ?: ""
        gridName = name ?: ""
        gridModelType = modelType ?: ""
    }

    /** Sets the entry (6 search, 9 a link, ...) that the next short's playback reports. */
    @JvmStatic
    fun applyMode(entry: Int) {
        contentEntry = entry.toString()
    }
}
