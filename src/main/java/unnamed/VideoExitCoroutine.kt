package unnamed

/**
 * Emits the video exit event for [event]; failures are only printed.
 */
suspend fun VideoExitCoroutine(event: Int) {
    try {
        AppEvents.emit(ForYouEvent.OnForYouVideoExit(event))
    } catch (eNormal: Exception) {
        eNormal.printStackTrace()
    }
}
