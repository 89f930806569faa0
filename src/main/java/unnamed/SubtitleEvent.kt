package unnamed

/** An event of the short-drama player's subtitles, handed to the subtitle callback. */
sealed interface SubtitleEvent {
    /** Subtitles were switched on or off. */
    data class StateChanged(val enabled: Boolean) : SubtitleEvent
}
