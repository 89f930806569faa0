package com.bitmovin.player.api.advertising

/** The progress marks of a linear ad. */
enum class AdQuartile { FirstQuartile, MidPoint, ThirdQuartile }
