package com.bitmovin.player.api.metadata.emsg

import com.bitmovin.player.api.metadata.Metadata

/** A DASH/CMAF event message (emsg box); [durationMs] is null when unknown. */
class EventMessage(
    @JvmField val schemeIdUri: String,
    @JvmField val value: String,
    @JvmField val durationMs: Long?,
    @JvmField val id: Long,
    @JvmField val messageData: ByteArray,
) : Metadata.Entry {
    override val type: String
        get() = "EMSG"
}
