// Stand-in for the Bitmovin analytics collector's AnalyticsConfig: the licence key analytics reports under.
package com.bitmovin.analytics.api

data class AnalyticsConfig(val licenseKey: String)
