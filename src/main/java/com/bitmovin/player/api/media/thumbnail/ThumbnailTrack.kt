/*
 * Thumbnail track whose id defaults to a random UUID, so two tracks built from one URL without an
 * id are never equal.
 */
package com.bitmovin.player.api.media.thumbnail

import com.bitmovin.player.api.media.Track
import com.bitmovin.player.api.media.TrackType
import java.util.UUID

/** A WebVTT file of thumbnails for a source. */
data class ThumbnailTrack @JvmOverloads constructor(
    override val url: String,
    override val id: String = UUID.randomUUID().toString(),
) : Track {
    /**
     * These fixed values are not constructor fields, so equals ignores them.
     */
    override val type: TrackType
        get() = TrackType.Thumbnail
    override val label: String
        get() = "thumbnails"
    override val isDefault: Boolean
        get() = false
}
