/*
 * Passes each playlist transition event, unchanged, to the receiver's onPlaylistTransition.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

class PlaylistTransitionHandler(private val receiver: AnalyticsEventHandler) : (PlayerEvent.PlaylistTransition) -> Unit {
    override fun invoke(event: PlayerEvent.PlaylistTransition) = receiver.onPlaylistTransition(event)
}
