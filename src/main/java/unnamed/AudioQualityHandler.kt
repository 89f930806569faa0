/*
 * Forwards each Bitmovin audio playback quality change event, unchanged, to the analytics
 * handler's onAudioQualityChanged.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

class AudioQualityHandler(val handler: AnalyticsEventHandler) :
    (PlayerEvent.AudioPlaybackQualityChanged) -> Unit {
    override fun invoke(event: PlayerEvent.AudioPlaybackQualityChanged) {
        handler.onAudioQualityChanged(event)
    }
}
