package com.bitmovin.player.api.advertising

/** An ad that interrupts the content: it runs for [duration] (s) and may be skipped after [skippableAfter] (s). */
interface LinearAd : Ad {
    val duration: Double
    val skippableAfter: Double?
    val uiConfig: LinearAdUiConfig?
}
