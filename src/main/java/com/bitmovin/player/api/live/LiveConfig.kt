package com.bitmovin.player.api.live

/** Live settings of the player (a source's [SourceLiveConfig] takes precedence). */
data class LiveConfig @JvmOverloads constructor(
    var targetLatency: Double? = null,
    var catchupConfig: LowLatencySynchronizationConfig = LowLatencySynchronizationConfig(0.5, 5.0, 1.1f),
    var fallbackConfig: LowLatencySynchronizationConfig = LowLatencySynchronizationConfig(0.5, 5.0, 0.9f),
    /** Distance (s) to the live edge at which playback starts; negative for the stream's default. */
    var liveEdgeOffset: Double = -1.0,
    /** Time servers used to align the stream's clock with wall-clock time. */
    var synchronization: List<SynchronizationConfigEntry> = emptyList(),
)
