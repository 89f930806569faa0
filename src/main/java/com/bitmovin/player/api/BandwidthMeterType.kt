package com.bitmovin.player.api

/** Which bandwidth estimator adaptive streaming uses. */
sealed class BandwidthMeterType {
    /** The standard estimator; [bandwidthEstimateWeightLimit] caps the weight of one sample. */
    data class Default(val bandwidthEstimateWeightLimit: Int = 2000) : BandwidthMeterType()

    /** A sliding-percentile estimator over recent transfers. */
    data class Experimental(
        val slidingPercentile: Double = 0.5,
        val slidingPercentileMaxSampleCount: Int = 10,
        val minBytesTransferred: Long = 0L,
    ) : BandwidthMeterType()
}
