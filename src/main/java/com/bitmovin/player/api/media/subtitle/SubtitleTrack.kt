package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Track
import com.bitmovin.player.api.media.TrackType

/** A subtitle track of a source, in the stream or side-loaded from [url]. */
data class SubtitleTrack @JvmOverloads constructor(
    override val url: String? = null,
    val mimeType: String? = null,
    override val label: String,
    override val id: String,
    override val isDefault: Boolean = false,
    val language: String? = null,
    val isForced: Boolean = false,
    val roles: List<MediaTrackRole> = emptyList(),
) : Track {
    override val type: TrackType
        get() = TrackType.Text
}
