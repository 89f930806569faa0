package unnamed

/** Where a shorts player's playback stands, as its SimpleCallback listeners are told. */
enum class PlaybackState2 {
    NONE,
    READY,
    STARTED,
    PAUSED,
    ENDED,
    BUFFER,
    BUFFER_END,
}
