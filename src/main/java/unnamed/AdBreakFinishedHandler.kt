/*
 * Forwards each AdBreakFinished player event to the receiver's onAdBreakFinished, ignoring the
 * event's contents.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

internal class AdBreakFinishedHandler(private val receiver: EventDataSource) : (PlayerEvent.AdBreakFinished) -> Unit {
    override fun invoke(event: PlayerEvent.AdBreakFinished) {
        receiver.onAdBreakFinished()
    }
}
