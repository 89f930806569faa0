package unnamed

/**
 * An ad handed to the ad view: its id, tag URL, kind, slot and the playback it is tracked with.
 */
data class AdTrackingEvent(
    val adId: String,
    val url: String,
    val type: AdType,
    val pos: AdPosition,
    val videoT: VideoAnalyticsTracker,
)
