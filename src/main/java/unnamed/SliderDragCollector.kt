/*
 * Copies the drag flag into the controller's state; when a drag ends it resumes playback, except
 * that a non-null, non-playing player whose position equals its duration gets replay instead.
 */
package unnamed

class SliderDragCollector(
    private val isDragging: Boolean,
    private val controller: PlayerViewController
) {
    suspend fun invokeSuspend() {
        val state = controller.state
        state.value = state.value.copy(isSliderDragging = isDragging)
        if (!isDragging) {
            val player = controller.player
            if (player == null || player.delegate.isPlaying || player.currentPosition != player.duration) {
                controller.resumePlayback(true)
            } else {
                controller.replay(true)
            }
        }
    }
}
