/*
 * Calls the analytics handler's onPlaybackFinished whenever Bitmovin reports playback finished;
 * the event itself is ignored.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

class PlaybackFinishedHandler(val handler: AnalyticsEventHandler) :
    (PlayerEvent.PlaybackFinished) -> Unit {
    override fun invoke(event: PlayerEvent.PlaybackFinished) {
        handler.onPlaybackFinished()
    }
}
