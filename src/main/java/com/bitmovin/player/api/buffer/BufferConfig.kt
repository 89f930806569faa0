package com.bitmovin.player.api.buffer

/** Buffer settings of the player. */
data class BufferConfig(
    var audioAndVideo: BufferMediaTypeConfig = BufferMediaTypeConfig(),
    /** Seconds buffered before playback starts or resumes. */
    var startupThreshold: Double = 2.5,
    var restartThreshold: Double = 5.0,
)
