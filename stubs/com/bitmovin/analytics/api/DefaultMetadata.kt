// Stand-in for the Bitmovin analytics collector's DefaultMetadata: what holds for every source of a player.
package com.bitmovin.analytics.api

data class DefaultMetadata @JvmOverloads constructor(
    val cdnProvider: String? = null,
    val customUserId: String? = null,
    val customData: CustomData = CustomData(),
)
