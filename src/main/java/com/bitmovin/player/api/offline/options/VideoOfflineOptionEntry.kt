package com.bitmovin.player.api.offline.options

/** A video rendition that can be downloaded. */
interface VideoOfflineOptionEntry : OfflineOptionEntry {
    val bitrate: Int
    val width: Int
    val height: Int
}
