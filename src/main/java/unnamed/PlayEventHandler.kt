/*
 * Forwards each Play event to the receiver's onPlay; the event's own data is not passed on.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

class PlayEventHandler(private val receiver: AnalyticsEventHandler) : (PlayerEvent.Play) -> Unit {
    override fun invoke(event: PlayerEvent.Play) = receiver.onPlay()
}
