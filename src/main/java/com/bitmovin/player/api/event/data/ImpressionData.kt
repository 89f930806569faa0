package com.bitmovin.player.api.event.data

/** What the player reported in one impression call. */
data class ImpressionData(
    val licenseKey: String?,
    val sdkVersion: String,
    val packageName: String,
    val impressionId: String,
)
