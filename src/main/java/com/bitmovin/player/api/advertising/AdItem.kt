package com.bitmovin.player.api.advertising

/** One scheduled ad slot: its sources (tried in order) and its position ("pre", "post", a time or a percentage). */
class AdItem @JvmOverloads constructor(
    val position: String = "pre",
    vararg val sources: AdSource,
)
