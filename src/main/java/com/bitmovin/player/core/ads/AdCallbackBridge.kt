package com.bitmovin.player.core.ads

import com.bitmovin.player.core.playback.TimeConverter
import com.bitmovin.player.core.advertising.AdPlayerListener
import com.bitmovin.player.core.advertising.AdPlaybackListener
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Bridge implementation between the Bitmovin Player partner SDK (e.g. IMA) and the internal Bitmovin advertisement listener.
 * The [mediaInfoProvider] must return the [AdMediaInfo] that is currently playing, or might be loaded right away.
 *
 * @param callback the Bitmovin Player partner SDK (e.g. IMA) callback which should receive the event
 * @param mediaInfoProvider a provider that returns the currently playing media info
 */
internal class AdCallbackBridge(
    private val callback: VideoAdPlayer.VideoAdPlayerCallback,
    private val mediaInfoProvider: () -> AdMediaInfo?,
) : AdPlaybackListener, AdPlayerListener {
    /**
     * Evaluated on every event, so each callback reports the media info current at dispatch, not
     * at bridge creation.
     */
    private val mediaInfo: AdMediaInfo?
        get() = mediaInfoProvider.invoke()

    override fun onTimeChanged(position: Double, duration: Double) {
        // Both values go through TimeConverter.toMilliseconds before being handed to
        // VideoProgressUpdate.
        callback.onAdProgress(
            mediaInfo,
            VideoProgressUpdate(
                TimeConverter.toMilliseconds(position),
                TimeConverter.toMilliseconds(duration),
            ),
        )
    }

    override fun onPlay() {
        callback.onPlay(mediaInfo)
    }

    /**
     * backwardSeekTarget is dropped, because IMA's onResume takes only the media info.
     */
    override fun onResume(backwardSeekTarget: Double) {
        callback.onResume(mediaInfo)
    }

    override fun onLoaded() {
        callback.onLoaded(mediaInfo)
    }

    // bridges wrapping the same partner callback are considered equal
    override fun equals(other: Any?) = other is AdCallbackBridge && callback == other.callback

    override fun onEnded() {
        callback.onEnded(mediaInfo)
    }

    /**
     * Consistent with equals, so equal bridges also match in hashed collections during removal.
     */
    override fun hashCode() = callback.hashCode()

    override fun onError() {
        callback.onError(mediaInfo)
    }

    override fun onPause(position: Double) {
        callback.onPause(mediaInfo)
    }

    override fun onContentComplete() {
        // IMA's content-complete callback takes no media info.
        callback.onContentComplete()
    }
}
