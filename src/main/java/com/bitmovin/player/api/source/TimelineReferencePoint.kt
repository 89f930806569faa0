package com.bitmovin.player.api.source

/** What a start offset is counted from. */
enum class TimelineReferencePoint { Start, End }
