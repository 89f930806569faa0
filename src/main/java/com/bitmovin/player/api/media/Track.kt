package com.bitmovin.player.api.media

/** A track of a source (subtitles, audio, thumbnails). */
interface Track {
    val url: String?
    val type: TrackType
    val label: String
    val id: String
    val isDefault: Boolean
}
