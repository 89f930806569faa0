/*
 * When refresh is true, emits OnRefreshAllScreenParentLocked and then calls updatePlayback(null,
 * true, true); false does nothing.
 */
package unnamed

suspend fun MicroDramaItemViewModel.discoverRefreshAllScreenParentLockedSuspend(refresh: Boolean) {
    if (refresh == true) {
        Emitters.emit(
            ForYouEvent.OnRefreshAllScreenParentLocked(
                refresh
            )
        )
        updatePlayback(null, true, true)
    }
}
