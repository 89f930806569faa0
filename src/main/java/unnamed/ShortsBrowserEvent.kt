package unnamed

/** What the shorts browse page tells its view model. */
sealed interface ShortsBrowserEvent {
    /** The browse page came into view. */
    object ShowBrowse : ShortsBrowserEvent

    /** The page was left: the show-all flag is cleared. */
    object Dismissed : ShortsBrowserEvent
}
