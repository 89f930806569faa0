package unnamed

/**
 * The featured (focus) page's item that follows the one playing (-1 when none): the end of
 * playback, auto-next and the next button play it.
 */
object FocusSourceState {
    @JvmField
    var id: Int = -1
}
