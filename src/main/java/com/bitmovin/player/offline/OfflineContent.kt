package com.bitmovin.player.offline

import com.bitmovin.player.api.source.SourceConfig

/** One downloadable content: its id, the folder its data lives in, and the source it comes from. */
data class OfflineContent(val contentID: String, val rootFolder: String, val sourceConfig: SourceConfig)
