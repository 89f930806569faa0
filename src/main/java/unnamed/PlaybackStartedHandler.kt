/*
 * Forwards each Playing player event to the receiver's onPlaying, ignoring the event's contents.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

internal class PlaybackStartedHandler(private val receiver: AbstractVideoPlayer) : (PlayerEvent.Playing) -> Unit {
    override fun invoke(event: PlayerEvent.Playing) {
        receiver.onPlaying()
    }
}
