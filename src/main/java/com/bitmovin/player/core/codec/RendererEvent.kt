/*
 * Defines the events a renderer reports: a rendered frame, decoded metadata with its period and
 * renderer index, and a decoder fallback.
 */
package com.bitmovin.player.core.codec

import androidx.media3.common.Metadata
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.source.MediaSource

internal sealed interface RendererEvent {

    /**
     * A single object, since it carries no data.
     */
    data object FrameRendered : RendererEvent

    data class MetadataDecoded(val metadata: Metadata, val mediaPeriodId: MediaSource.MediaPeriodId, val rendererIndex: Int) : RendererEvent

    /**
     * The fallback codec is never null here.
     */
    data class DecoderInitFallback(
        val failedMediaCodecInfo: MediaCodecInfo,
        val failedException: MediaCodecRenderer.DecoderInitializationException,
        val fallbackMediaCodecInfo: MediaCodecInfo,
    ) : RendererEvent
}
