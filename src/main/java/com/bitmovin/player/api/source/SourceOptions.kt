package com.bitmovin.player.api.source

/** Where playback of a source starts: [startOffset] seconds from [startOffsetTimelineReference]. */
data class SourceOptions @JvmOverloads constructor(
    val startOffset: Double? = null,
    val startOffsetTimelineReference: TimelineReferencePoint? = null,
)
