package com.bitmovin.player.api.live

/** How playback catches up with (or falls back to) the target latency. */
data class LowLatencySynchronizationConfig(
    /** Latency difference (s) above which the playback rate is changed. */
    val playbackRateThreshold: Double,
    /** Latency difference (s) above which the player seeks instead. */
    val seekThreshold: Double,
    /** The changed playback rate. */
    val playbackRate: Float,
)
