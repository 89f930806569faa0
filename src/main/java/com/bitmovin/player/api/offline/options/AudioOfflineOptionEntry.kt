package com.bitmovin.player.api.offline.options

/** An audio rendition that can be downloaded. */
interface AudioOfflineOptionEntry : OfflineOptionEntry {
    val bitrate: Int
    val language: String?
}
