package com.bitmovin.player.api.live

/** Live settings of one source. */
data class SourceLiveConfig @JvmOverloads constructor(
    /** Target distance (s) to the live edge, or null for the stream's own. */
    var targetLatency: Double? = null,
    var catchupConfig: LowLatencySynchronizationConfig = LowLatencySynchronizationConfig(0.5, 5.0, 1.1f),
    var fallbackConfig: LowLatencySynchronizationConfig = LowLatencySynchronizationConfig(0.5, 5.0, 0.9f),
)
