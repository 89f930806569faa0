package com.bitmovin.player.api.media.thumbnail

import android.net.Uri

/** One preview image: the region ([x], [y], [width], [height]) of the image at [uri] for [start]..[end] (s). */
data class Thumbnail(
    val start: Double,
    val end: Double,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val uri: Uri,
    val text: String,
)
