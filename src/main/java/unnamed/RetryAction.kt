package unnamed

/** The retry of the micro-drama VOD screen's error state: asks [onEvent] to load again. */
class RetryAction(private val onEvent: (PlaybackSheetAction) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        onEvent(PlaybackSheetAction.Load)
    }
}
