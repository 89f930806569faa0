package com.bitmovin.player.api.metadata.scte

import com.bitmovin.player.api.metadata.Metadata

/** One SCTE-35 attribute of an HLS tag: its key and value. */
data class ScteMessage(val key: String, val value: String?) : Metadata.Entry {
    override val type: String
        get() = "SCTE"
}
