package com.bitmovin.player.core.decoder

/**
 * Configuration object for ExoPlayer.
 */
internal data class ExoPlayerConfig(
    val devicesThatRequireSurfaceWorkaround: List<Pair<String, String>>,
    val shouldHandleAudioFocus: Boolean,
    val shouldHandleWhenAudioBecomingNoisy: Boolean,
    val forceReuseVideoCodecReasons: Set<CodecReuseReason>,
    val releasePlayerTimeout: Double?,
    val detachSurfaceTimeout: Double?,
    val overrideCodecInfosPriority: Function2<String, List<CodecInfo>, List<CodecInfo>>,
    val attemptVideoFreezeRecovery: Boolean,
    val parseSubtitlesDuringExtraction: Boolean,
    val limitQualityOnDrmError: Boolean,
)
