package com.bitmovin.player.api.media

/** Adaptive bitrate settings. */
data class AdaptationConfig @JvmOverloads constructor(
    /** Bandwidth (bit/s) assumed before the first measurement, or null for the estimator's own start value. */
    var initialBandwidthEstimateOverride: Long? = null,
    /** Highest video bitrate that may be selected, or [Int.MAX_VALUE] for no limit. */
    var maxSelectableVideoBitrate: Int = DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE,
    var isRebufferingAllowed: Boolean = true,
    var preload: Boolean = DEFAULT_PRELOAD,
    var qualityStabilityBalance: Float = DEFAULT_QUALITY_STABILITY_BALANCE,
) {
    companion object {
        val DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE: Int = Int.MAX_VALUE
        val DEFAULT_PRELOAD: Boolean = true
        val DEFAULT_QUALITY_STABILITY_BALANCE: Float = 0.5f
    }
}
