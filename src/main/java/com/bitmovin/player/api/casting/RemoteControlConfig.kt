package com.bitmovin.player.api.casting

/** Settings for playing on a cast receiver. */
data class RemoteControlConfig @JvmOverloads constructor(
    var receiverStylesheetUrl: String? = null,
    var customReceiverConfig: Map<String, String> = emptyMap(),
)
