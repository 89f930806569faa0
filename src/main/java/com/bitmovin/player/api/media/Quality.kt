package com.bitmovin.player.api.media

/** A rendition of audio or video at one bitrate. */
interface Quality {
    val id: String
    val label: String?
    val bitrate: Int
    val averageBitrate: Int
    val peakBitrate: Int
    val codec: String?
}
