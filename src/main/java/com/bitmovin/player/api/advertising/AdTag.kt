package com.bitmovin.player.api.advertising

/** An ad server URL and what it answers with. */
data class AdTag @JvmOverloads constructor(val url: String, val type: AdTagType = AdTagType.Vast)
