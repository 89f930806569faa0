/*
 * When refresh is true, emits OnRefreshAllScreenParentLocked and then calls
 * updatePlaybackState(null, true); false does nothing.
 */
package unnamed

suspend fun PlayerStateHolder2.mdVodRefreshAllScreenParentLockedSuspend(refresh: Boolean) {
    if (refresh == true) {
        Emitters.emit(
            ForYouEvent.OnRefreshAllScreenParentLocked(
                refresh
            )
        )
        updatePlaybackState(null, true)
    }
}
