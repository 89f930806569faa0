package com.bitmovin.player.api.event.data

import com.bitmovin.player.api.source.Source

/** A position in a source: the source and the time in it (seconds). */
data class SeekPosition(val source: Source, val time: Double)
