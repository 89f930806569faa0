package com.bitmovin.player.api.media.audio.quality

import com.bitmovin.player.api.media.Quality

/** One bitrate rendition of the current audio track. */
data class AudioQuality(
    override val id: String,
    override val label: String?,
    override val bitrate: Int,
    override val averageBitrate: Int,
    override val peakBitrate: Int,
    override val codec: String?,
) : Quality
