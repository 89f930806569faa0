package unnamed

/** What the micro-drama VOD screen asks of MDVodViewModel.handleAction. */
sealed class PlaybackSheetAction {
    /** Loads the episodes around the current one and their playback keys. */
    object Load : PlaybackSheetAction()

    /** Leaves the player. */
    object Exit : PlaybackSheetAction()

    /** Shows or hides the series details. */
    data class ShowDetail(val show: Boolean) : PlaybackSheetAction()

    /** Plays the episode numbered [index]. */
    data class SelectEpisode(val index: Int) : PlaybackSheetAction()
}
