package com.bitmovin.player.api.metadata.id3

import com.bitmovin.player.api.metadata.Metadata

/** An ID3 frame with its frame id. */
abstract class Id3Frame(@JvmField val id: String) : Metadata.Entry {
    override val type: String
        get() = "ID3"
}
