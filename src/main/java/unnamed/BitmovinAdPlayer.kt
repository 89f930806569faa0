/*
 * Adapts a wrapped Bitmovin player to the IMA VideoAdPlayer interface. loadAd resets the player
 * and records the current ad. The first playAd after that loads the ad URL as a source, and later
 * calls resume. pauseAd and stopAd stop polling and halt playback. Pause and resume notices reach
 * the registered callbacks with the recorded ad. audioManager and callbacks are lateinit and must
 * be set before getVolume or any callback method is used.
 */
package unnamed

import android.media.AudioManager
import android.net.Uri
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer

class BitmovinAdPlayer : VideoAdPlayer {
    @JvmField
    var eventListener: PlayerEventListener? = null
    @JvmField
    var player: BitmovinPlayerWrapper? = null

    lateinit var audioManager: AudioManager

    @JvmField
    var pollTimer: Timer? = null
    @JvmField
    var pollTask: PollTask? = null

    @JvmField
    var playbackStarted = false
    @JvmField
    var currentAd: AdMediaInfo? = null
    lateinit var callbacks: ArrayList<VideoAdPlayer.VideoAdPlayerCallback>

    @JvmField
    var state: PlayState? = null
    @JvmField
    var pendingSeekPosition: Long = 0
    @JvmField
    var adDuration: Long = 0

    /**
     * Cancels and clears both the task and the timer, so repeated calls are harmless.
     */
    fun stopPolling() {
        pollTask?.cancel()
        pollTask = null

        pollTimer?.cancel()
        pollTimer = null
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.add(callback)
    }

    /**
     * Reports not-ready when there is no player or no position. A stopped ad reports a duration of
     * 0, while any other state uses adDuration.
     */
    override fun getAdProgress(): VideoProgressUpdate {
        val position: Long? = player?.currentPosition
        if (position == null) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }

        val duration = when (state) {
            PlayState.STOPPED -> 0L
            else -> adDuration
        }

        return VideoProgressUpdate(position, duration)
    }

    /**
     * Music-stream volume as a percentage, using integer division. For example, 7 of 15 gives 46.
     */
    override fun getVolume(): Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(
            AudioManager.STREAM_MUSIC)

    override fun pauseAd(ad: AdMediaInfo) {
        stopPolling()
        player?.setPlayWhenReady(false)

        state = PlayState.PAUSED
        // Callbacks receive currentAd, not the ad argument, and are skipped when no ad was loaded.
        callbacks.forEach { currentAd?.let(it::onPause) }
    }

    override fun playAd(ad: AdMediaInfo) {
        // playbackStarted tells a resume apart from the first play; loadAd resets it to false.
        when (playbackStarted) {
            true -> {
                // resuming a video
                if (pendingSeekPosition > 0) {
                    player?.seekTo(pendingSeekPosition)
                }

                player?.setPlayWhenReady(true)

                state = PlayState.PLAYING
                callbacks.forEach { currentAd?.let(it::onResume) }
            }
            false -> {
                playbackStarted = true
                player?.let { player ->
                    val url: String? = ad.url
                    // the source type is derived from the URL
                    val detectSourceType = true
                    // A null or empty URL loads nothing, but playback is still requested on the
                    // existing player.
                    if (!url.isNullOrEmpty()) {
                        player.singleListenerMode = detectSourceType
                        val config = when (detectSourceType) {
                            true -> SourceConfig(
                                url,
                                when (MediaUtil.inferContentType(Uri.parse(url))) {
                                    0 -> SourceType.Dash
                                    1 -> SourceType.Smooth
                                    2 -> SourceType.Hls
                                    4 -> SourceType.Progressive
                                    else -> SourceType.Progressive
                                }
                            )
                            false -> SourceConfig(url, SourceType.Hls)
                        }
                        player.player.load(config)
                    }
                    player.setPlayWhenReady(true)
                    // The listener is attached after loading, and only if one was set.
                    eventListener?.let { player.listener = it }
                }
            }
        }
    }

    override fun release() {}

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        callbacks.remove(callback)
    }

    override fun stopAd(ad: AdMediaInfo) {
        stopPolling()
        state = PlayState.STOPPED
        player?.setPlayWhenReady(false)
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        // Clearing the flag makes the next playAd load this ad's URL instead of resuming.
        playbackStarted = false
        player?.reset()
        currentAd = adMediaInfo
    }

    enum class PlayState {
        STOPPED, PAUSED, PLAYING
    }
}
