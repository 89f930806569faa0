package com.bitmovin.player.api.vr

/** 360° settings of a source. */
data class VrConfig @JvmOverloads constructor(
    var isStereo: Boolean = false,
    /** Yaw (degrees) the view starts at. */
    var startPosition: Double = 0.0,
    var viewingWindow: VrViewingWindowConfig? = null,
    /** Minimum seconds between two viewing-direction change events. */
    var viewingDirectionChangeEventInterval: Double = 0.25,
    /** Degrees the direction must move before a change event. */
    var viewingDirectionChangeThreshold: Double = 5.0,
)
