/*
 * Audio track data class whose equality covers every constructor field; the player relies on this
 * when it matches rebuilt tracks to selections.
 */
package com.bitmovin.player.api.media.audio

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Track
import com.bitmovin.player.api.media.TrackType

/** An audio track (language rendition) of a source. */
data class AudioTrack @JvmOverloads constructor(
    override val url: String? = null,
    override val label: String,
    override val id: String,
    override val isDefault: Boolean = false,
    val language: String? = null,
    val roles: List<MediaTrackRole> = emptyList(),
) : Track {
    /**
     * Computed rather than a constructor field, so it takes no part in equals or copy.
     */
    override val type: TrackType
        get() = TrackType.Audio
}
