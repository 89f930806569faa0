package com.bitmovin.player.api.event.data

/** The analytics licence key a licence validation returned. */
data class AnalyticsLicenseData(val key: String)
