package com.bitmovin.player.api.advertising

/** Common settings of scheduled ads. */
interface AdConfig {
    /** Seconds of content the ad replaces, or null to play it on top. */
    val replaceContentDuration: Double?
}
