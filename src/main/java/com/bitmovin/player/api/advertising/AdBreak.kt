package com.bitmovin.player.api.advertising

/** Ads played together at [scheduleTime] (s). */
interface AdBreak : AdConfig {
    val id: String
    val scheduleTime: Double
    val ads: List<Ad>
}
