package com.bitmovin.player.api.advertising

/** Where an ad comes from: the ad system, its tag URL, and when (s) to load it ahead. */
data class AdSource @JvmOverloads constructor(
    val type: AdSourceType,
    val tag: String,
    val preloadOffset: Double = 0.0,
    val vastLoadTimeout: Double = 8.0,
)
