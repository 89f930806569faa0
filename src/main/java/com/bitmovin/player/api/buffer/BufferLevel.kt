package com.bitmovin.player.api.buffer

import com.bitmovin.player.api.media.MediaType

/** A buffer's fill (s) against its target (s), for one media and buffer type. */
data class BufferLevel(val level: Double, val targetLevel: Double, val media: MediaType, val type: BufferType)
