/*
 * Defines each event a player emits as a nested subclass of one sealed class, so a when over
 * PlayerEvent can be checked for exhaustiveness. Listeners subscribe per class through
 * EventEmitter.on or JavaEventEmitter.on; PlayerView, for example, registers for VideoSizeChanged.
 * Events with no payload are plain classes, while those with a payload are data classes compared
 * by value.
 */
package com.bitmovin.player.api.event

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.data.CastPayload
import com.bitmovin.player.api.event.data.ImpressionData
import com.bitmovin.player.api.event.data.LicenseData
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.ui.ScalingMode

/** Events a player emits; each nested class is one event type. */
sealed class PlayerEvent : Event() {
    /**
     * Payload-free events are ordinary classes, so two instances are equal only if they are the
     * same object; listeners should match on type, not on equality.
     */
    class Active : PlayerEvent()
    class Inactive : PlayerEvent()
    class Destroy : PlayerEvent()
    class Ready : PlayerEvent()
    class RenderFirstFrame : PlayerEvent()
    class PlaybackFinished : PlayerEvent()
    class Seeked : PlayerEvent()
    class TimeShifted : PlayerEvent()
    class StallStarted : PlayerEvent()
    class StallEnded : PlayerEvent()
    class Muted : PlayerEvent()
    class Unmuted : PlayerEvent()
    class DvrWindowExceeded : PlayerEvent()
    class FullscreenEnabled : PlayerEvent()
    class FullscreenDisabled : PlayerEvent()
    class FullscreenEnter : PlayerEvent()
    class FullscreenExit : PlayerEvent()
    class PictureInPictureEnter : PlayerEvent()
    class PictureInPictureExit : PlayerEvent()
    class CastAvailable : PlayerEvent()
    class CastPaused : PlayerEvent()
    class CastPlaybackFinished : PlayerEvent()
    class CastPlaying : PlayerEvent()
    class CastStart : PlayerEvent()
    class CastStopped : PlayerEvent()
    class CastTimeUpdated : PlayerEvent()
    class VrViewingDirectionChange : PlayerEvent()
    class VrViewingDirectionChanged : PlayerEvent()

    /**
     * From here on, data classes: equal when all their fields are equal, and each gets copy and
     * componentN functions.
     */
    data class Play(val time: Double) : PlayerEvent()
    data class Playing(val time: Double) : PlayerEvent()
    data class Paused(val time: Double) : PlayerEvent()
    data class TimeChanged(val time: Double) : PlayerEvent()
    data class Seek(val from: SeekPosition, val to: SeekPosition) : PlayerEvent()
    data class TimeShift(val position: Double, val target: Double) : PlayerEvent()
    data class Error @JvmOverloads constructor(val code: PlayerErrorCode, val message: String, val data: Any? = null) : PlayerEvent()
    data class Warning(val code: PlayerWarningCode, val message: String) : PlayerEvent()
    data class Info(val message: String) : PlayerEvent()
    /**
     * Inside PlayerEvent the name Metadata means this nested class, so the field's type from the
     * metadata package must be written fully qualified.
     */
    data class Metadata(val metadata: com.bitmovin.player.api.metadata.Metadata, val type: String) : PlayerEvent()
    data class CueEnter(val cue: Cue) : PlayerEvent()
    data class CueExit(val cue: Cue) : PlayerEvent()
    data class DroppedVideoFrames(val droppedFrames: Int, val elapsedTime: Double) : PlayerEvent()
    data class VideoPlaybackQualityChanged(val oldVideoQuality: VideoQuality?, val newVideoQuality: VideoQuality?) : PlayerEvent()
    data class AudioPlaybackQualityChanged(val oldAudioQuality: AudioQuality?, val newAudioQuality: AudioQuality?) : PlayerEvent()
    /**
     * PlayerView listens for this and calls requestLayout, so its onLayout recomputes the video
     * surface's fitted size from the player's videoSize.
     */
    data class VideoSizeChanged(val width: Int, val height: Int, val aspectRatio: Float) : PlayerEvent()
    data class ScalingModeChanged(val from: ScalingMode, val to: ScalingMode) : PlayerEvent()
    data class PlaylistTransition(val from: Source, val to: Source) : PlayerEvent()
    data class SourceAdded(val source: Source, val index: Int) : PlayerEvent()
    data class SourceRemoved(val source: Source, val index: Int) : PlayerEvent()
    data class Impression(val data: ImpressionData) : PlayerEvent()
    data class LicenseValidated(val data: LicenseData) : PlayerEvent()
    data class PictureInPictureAvailabilityChanged(val isPictureInPictureAvailable: Boolean) : PlayerEvent()
    data class VrStereoChanged(val isStereo: Boolean) : PlayerEvent()
    data class CastStarted(val deviceName: String?) : PlayerEvent()
    data class CastWaitingForDevice(val castPayload: CastPayload) : PlayerEvent()

    /**
     * The ad events below carry nullable references, so listeners must cope with an ad, break or
     * config being absent.
     */
    data class AdBreakStarted(val adBreak: AdBreak?) : PlayerEvent()
    data class AdBreakFinished(val adBreak: AdBreak?) : PlayerEvent()
    data class AdClicked(val clickThroughUrl: String?) : PlayerEvent()
    /**
     * Unlike Error, the code here is a bare Int, not an ErrorCode, so passing it to
     * ErrorCode.fromValue throws unless it matches a known code.
     */
    data class AdError(val adItem: AdItem?, val code: Int, val message: String?, val adConfig: AdConfig?) : PlayerEvent()
    data class AdFinished(val ad: Ad?) : PlayerEvent()
    data class AdSkipped(val ad: Ad?) : PlayerEvent()
    data class AdLinearityChanged(val isLinear: Boolean) : PlayerEvent()
    data class AdManifestLoad(val adConfig: AdConfig?, val adBreak: AdBreak?) : PlayerEvent()
    data class AdManifestLoaded(val adConfig: AdConfig?, val adBreak: AdBreak?, val downloadTime: Long) : PlayerEvent()
    /**
     * Inside PlayerEvent the name AdQuartile means this nested class, so the advertising enum it
     * carries must be fully qualified.
     */
    data class AdQuartile(val quartile: com.bitmovin.player.api.advertising.AdQuartile) : PlayerEvent()
    data class AdScheduled(val numberOfAds: Int) : PlayerEvent()
    data class AdStarted @JvmOverloads constructor(
        val clientType: AdSourceType?,
        val clickThroughUrl: String?,
        val indexInQueue: Int,
        val duration: Double,
        val timeOffset: Double,
        val position: String?,
        val skipOffset: Double,
        val ad: Ad? = null,
    ) : PlayerEvent()
}
