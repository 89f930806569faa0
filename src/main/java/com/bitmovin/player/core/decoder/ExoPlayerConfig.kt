package com.bitmovin.player.core.decoder

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import com.bitmovin.player.api.ForceReuseVideoCodecReason

/**
 * Configuration object for ExoPlayer.
 */
internal data class ExoPlayerConfig(
    val devicesThatRequireSurfaceWorkaround: List<Pair<String, String>>,
    val shouldHandleAudioFocus: Boolean,
    val shouldHandleWhenAudioBecomingNoisy: Boolean,
    val forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason>,
    val releasePlayerTimeout: Double?,
    val detachSurfaceTimeout: Double?,
    val overrideCodecInfosPriority: Function2<String, List<MediaCodecInfo>, List<MediaCodecInfo>>,
    val attemptVideoFreezeRecovery: Boolean,
    val parseSubtitlesDuringExtraction: Boolean,
    val limitQualityOnDrmError: Boolean,
)
