package com.bitmovin.player.api.offline.options

/** One downloadable part of a source (a rendition, a track, the thumbnails). */
interface OfflineOptionEntry {
    val id: String
    val state: OfflineOptionEntryState
    var action: OfflineOptionEntryAction?
}
