package com.bitmovin.player.api.ui

/** Look of the player view. */
data class StyleConfig(
    /** Whether the player's own controls are shown. */
    var isUiEnabled: Boolean = true,
    var scalingMode: ScalingMode = ScalingMode.Fit,
)
