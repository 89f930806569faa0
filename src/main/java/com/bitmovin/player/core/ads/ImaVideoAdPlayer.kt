package com.bitmovin.player.core.ads

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.playback.TimeConverter
import com.bitmovin.player.core.event.InternalEventEmitter
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Adapter between the [ReloadTokenJob] and the IMA SDK which will control the advertisement player.
 *
 * @param player the player used to issue requests during advertisements
 * @param eventEmitter the player event emitter where advertisement events will be subscribed to
 * @param warningSink the function receives warning events in case of API contract violation
 */
internal class ImaVideoAdPlayer(
    private val player: ReloadTokenJob,
    private val eventEmitter: InternalEventEmitter,
    private val warningSink: (PlayerEvent.Warning) -> Unit,
) : VideoAdPlayer {
    /** hold the currently active AdMediaInfo to emit callbacks where IMA sent null */
    private lateinit var mediaInfo: AdMediaInfo

    /**
     * Only warns. The call has already acted, and callbacks use the stored mediaInfo instead of
     * the null argument.
     */
    private fun warnIfNullMediaInfo(adMediaInfo: AdMediaInfo?, methodName: String) {
        if (adMediaInfo == null) {
            // IMA received an illegal null argument, so we build the warning ourselves
            warningSink(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.InconsistentStateInIma,
                    message = "Received illegal nullability from IMA in `$methodName`",
                ),
            )
        }
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        // The property reference reads mediaInfo on each event, so callbacks report the ad loaded
        // later. An event before the first loadAd throws, because mediaInfo is lateinit.
        val adCallbackBridge = AdCallbackBridge(callback, ::mediaInfo)
        player.addListener(adCallbackBridge)
        eventEmitter.addListener(adCallbackBridge)
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // A negative duration means the ad is not ready, so IMA gets VIDEO_TIME_NOT_READY instead
        // of bogus times.
        if (player.duration < 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }

        return VideoProgressUpdate(
            TimeConverter.toMilliseconds(player.currentTime),
            TimeConverter.toMilliseconds(player.duration),
        )
    }

    override fun getVolume() = player.volume

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        // Set before load, so events triggered by loading already report this media info.
        mediaInfo = adMediaInfo
        player.load(adMediaInfo.url)
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo?) {
        player.pause()
        warnIfNullMediaInfo(adMediaInfo, "pauseAd")
    }

    override fun playAd(adMediaInfo: AdMediaInfo?) {
        player.play()
        warnIfNullMediaInfo(adMediaInfo, "playAd")
    }

    override fun release() {
        player.unload()
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
        // need to bridge the callback again so that we can remove the correct callback of the IMA SDK
        val adCallbackBridge = AdCallbackBridge(callback, ::mediaInfo)
        // This matches the bridge added earlier because bridges are equal when they wrap the same
        // callback, not when they are the same instance.
        player.removeListener(adCallbackBridge)
        eventEmitter.removeListener(adCallbackBridge)
    }

    override fun stopAd(adMediaInfo: AdMediaInfo?) {
        // Stopping unloads the player, just as release does.
        player.unload()
        warnIfNullMediaInfo(adMediaInfo, "stopAd")
    }
}
