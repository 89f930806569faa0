package com.bitmovin.player.api.advertising.vast.macro

/** A VAST macro ([name] as in "[CACHEBUSTING]") and what it carries. */
data class VastMacro(val name: String, val items: List<String>)
