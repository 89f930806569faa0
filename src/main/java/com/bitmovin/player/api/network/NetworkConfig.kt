package com.bitmovin.player.api.network

/** Hooks into the player's HTTP traffic. */
data class NetworkConfig(
    var preprocessHttpRequestCallback: PreprocessHttpRequestCallback? = null,
    var preprocessHttpResponseCallback: PreprocessHttpResponseCallback? = null,
)
