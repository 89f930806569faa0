/*
 * Waits for a ready player state, then attaches that player to the subtitle manager and listener,
 * and loads media.
 */
package unnamed

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class InitVodPlayerContinuation(private val viewModel: PlayerStateHolder2) {
    suspend operator fun invoke() {
        // The player is then read from the current value rather than from the matched emission.
        viewModel.playerStateFlow.delegate.filter { it.isReady }.first()
        val nextVideoPlayer = viewModel.playerStateFlow.delegate.value.player

        nextVideoPlayer?.let { player ->
            viewModel.subtitleManager.player = player
            viewModel.playerListener?.let { player.addListener(it) }
        }

        viewModel.player = nextVideoPlayer
        viewModel.loadMedia()
    }
}
