// Stand-in for the Bitmovin analytics collector's SourceMetadata: what the app tells analytics about one source.
package com.bitmovin.analytics.api

data class SourceMetadata @JvmOverloads constructor(
    val title: String? = null,
    val videoId: String? = null,
    val cdnProvider: String? = null,
    val path: String? = null,
    val isLive: Boolean? = null,
    val customData: CustomData = CustomData(),
)
