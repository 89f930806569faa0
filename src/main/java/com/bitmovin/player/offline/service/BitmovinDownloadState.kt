package com.bitmovin.player.offline.service

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.offline.OfflineContent

/** The state of one download of a content, as the download service reports it. */
data class BitmovinDownloadState(
    val offlineContent: OfflineContent,
    val trackIdentifier: String,
    val state: OfflineOptionEntryState,
    /** Percent (0..100) downloaded, or -1 when unknown. */
    val percentDownloaded: Float,
)
