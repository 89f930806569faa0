package com.bitmovin.player.api.ui

/** How the video is fitted into the view. */
enum class ScalingMode {
    /** Whole video visible, letterboxed. */
    Fit,
    /** Stretched to the view's size. */
    Stretch,
    /** Fills the view, cropping what overflows. */
    Zoom,
}
