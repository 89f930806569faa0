/*
 * Extends the media3 video renderer so that codecs can be switched off, stalled output fails
 * playback with a renderer exception, and codec reuse can be forced for the names in codecNames.
 * It also adds surface workarounds for matching devices and reports rendered frames and decoder
 * fallbacks through rendererEventListener. The codecEnabled flag, changed through setCodecEnabled,
 * gates shouldInitCodec.
 */
package com.bitmovin.player.core.codec

import android.content.Context
import android.os.Handler
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.events.PlayerEventEmitter
import unnamed.CodecReuseEvaluation

internal class CodecVideoRenderer(
    private val eventEmitter: PlayerEventEmitter,
    private val deviceDescriptions: List<DeviceDescription>,
    private val rendererEventListener: RendererEvents,
    private val codecNames: Set<String>,
    private val codecInfoPrioritizer: (MediaType, List<MediaCodecInfo>) -> List<MediaCodecInfo>,
    private val stuckDetectionEnabled: Boolean,
    context: Context,
    codecAdapterFactory: MediaCodecAdapter.Factory,
    mediaCodecSelector: MediaCodecSelector,
    allowedJoiningTimeMs: Long,
    enableDecoderFallback: Boolean,
    eventHandler: Handler,
    eventListener: VideoRendererEventListener,
    maxDroppedFramesToNotify: Int
) : MediaCodecVideoRenderer(
    context,
    codecAdapterFactory,
    mediaCodecSelector,
    allowedJoiningTimeMs,
    enableDecoderFallback,
    eventHandler,
    eventListener,
    maxDroppedFramesToNotify
) {

    /**
     * Starts true; while false, shouldInitCodec refuses every codec.
     */
    private var codecEnabled = true

    /**
     * Only a real change takes effect. Enabling just flips the flag, so a codec is set up again
     * only when the base renderer next calls shouldInitCodec.
     */
    fun setCodecEnabled(enabled: Boolean) {
        if (enabled != codecEnabled) {
            codecEnabled = enabled
            if (!enabled) {
                // The codec is released before capabilities are reported changed, so no codec is
                // held when the change is reported.
                releaseCodec()
                onRendererCapabilitiesChanged()
            }
        }
    }

    override fun bitmovinMaybeDetectStuckRenderer(positionUs: Long, bufferTimeUs: Long, format: Format?) {
        // Skips the check when detection is off or no output buffer time is set.
        if (!stuckDetectionEnabled || bufferTimeUs == C.TIME_UNSET) {
            return
        }
        // Output lagging more than half a second behind the position counts as stuck.
        val reallyLateBufferUs = C.MICROS_PER_SECOND / 2
        // Only checked once the position is more than one second past the last reset.
        val repeatedRunningIntervalSpanUs = 1 * C.MICROS_PER_SECOND
        val bufferLagUs = positionUs - bufferTimeUs
        // Example: a position of 3_000_000 and a buffer time of 2_400_000 give a lag of 600_000,
        // which is above 500_000. With lastResetPositionUs at 1_000_000, the sum of 2_000_000 is
        // below 3_000_000, so the renderer counts as stuck.
        if ((bufferLagUs > reallyLateBufferUs) && ((lastResetPositionUs + repeatedRunningIntervalSpanUs) < positionUs)) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.General,
                    "Video decoder got stuck while using coded ${getCodecInfo()?.name}," +
                            "  last processed output buffer time was $bufferLagUs us ago",
                )
            )
            // The warning is emitted before the throw, so it is sent even though this call ends in
            // the exception.
            throw createRendererException(
                IllegalStateException("Renderer is stuck, last processed output buffer time was $bufferLagUs us ago"),
                format,
                true,
                4003,
            )
        }
    }

    override fun canReuseCodec(
        codecInfo: MediaCodecInfo,
        oldFormat: Format,
        newFormat: Format
    ): CodecReuseEvaluation {
        // The base evaluation goes to the helper, which may override it for codec names in
        // codecNames.
        val result = super.canReuseCodec(codecInfo, oldFormat, newFormat)
        return CodecReuseHelper.forceReuseCodec(
            result = result,
            codecName = codecInfo.name,
            codecNamesToForceReuse = codecNames,
            eventEmitter = eventEmitter,
        ).also {
            // A result of 0 means the codec cannot be reused.
            if (it.result == 0) {
                // Only the final result is checked, so a forced reuse emits no info event.
                eventEmitter.emit(PlayerEvent.Info("Unable to reuse codec $codecInfo for reasons: ${it.discardReasons}"))
            }
        }
    }

    override fun codecNeedsSetOutputSurfaceWorkaround(codecName: String): Boolean {
        // The workaround applies if the base check names the codec or any device description
        // matches this device; with an empty list, only the base check decides.
        return super.codecNeedsSetOutputSurfaceWorkaround(codecName) ||
            deviceDescriptions.any {
                when (it) {
                    is DeviceDescription.ModelName -> EnvironmentUtil.getModelName() == it.name
                    is DeviceDescription.DeviceName -> EnvironmentUtil.getDeviceName() == it.name
                }
            }
    }

    override fun onFallbackOnCodecErrorBitmovin(
        failedMediaCodecInfo: MediaCodecInfo,
        failedException: MediaCodecRenderer.DecoderInitializationException,
        fallbackMediaCodecInfo: MediaCodecInfo?
    ) {
        // No event is emitted without a fallback codec, since DecoderInitFallback needs a non-null
        // one.
        if (fallbackMediaCodecInfo == null) {
            return
        }
        rendererEventListener.emit(trackType, RendererEvent.DecoderInitFallback(failedMediaCodecInfo, failedException, fallbackMediaCodecInfo))
    }

    override fun overrideCodecInfosPriorityBitmovin(briefDecoderInfos: List<MediaCodecInfo>): List<MediaCodecInfo> {
        // The injected prioritizer decides the order of candidate decoders, tagged as video.
        return codecInfoPrioritizer.invoke(MediaType.Video, briefDecoderInfos)
    }

    override fun renderOutputBufferV21(codec: MediaCodecAdapter, index: Int, presentationTimeUs: Long, releaseTimeNs: Long) {
        super.renderOutputBufferV21(codec, index, presentationTimeUs, releaseTimeNs)
        // Emitted after the base call renders the buffer, once for each rendered buffer.
        rendererEventListener.emit(trackType, RendererEvent.FrameRendered)
    }

    override fun shouldInitCodec(codecInfo: MediaCodecInfo): Boolean {
        // The flag is checked first, so the base check is skipped while codecs are disabled.
        return codecEnabled && super.shouldInitCodec(codecInfo)
    }
}
