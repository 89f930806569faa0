package com.bitmovin.player.api.advertising

/** The ads scheduled for playback. */
data class AdvertisingConfig @JvmOverloads constructor(val schedule: List<AdItem> = emptyList())
