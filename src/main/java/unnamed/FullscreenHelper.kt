package unnamed

/** Where a short (micro drama) was opened from: the content entry its playback tracking reports. */
object FullscreenHelper {
    @JvmField
    var contentEntry: String = ""

    /** Sets the entry (6 search, 9 a link, ...) that the next short's playback reports. */
    @JvmStatic
    fun applyMode(entry: Int) {
        contentEntry = entry.toString()
    }
}
