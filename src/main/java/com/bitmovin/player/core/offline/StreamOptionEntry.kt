package com.bitmovin.player.core.offline

import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry

/** The whole stream of a source (all its renditions), downloaded as one part. */
class StreamOptionEntry(
    override val id: String,
    override val state: OfflineOptionEntryState,
    override var action: OfflineOptionEntryAction? = null,
) : VideoOfflineOptionEntry
