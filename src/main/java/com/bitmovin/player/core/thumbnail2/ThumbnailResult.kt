/*
 * Outcome of a thumbnail request: a success holding a possibly null thumbnail, or a failure
 * message.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal sealed class ThumbnailResult {
    internal data class Success(val thumbnail: Thumbnail?) : ThumbnailResult()
    internal data class Failure(val message: String) : ThumbnailResult()
}
