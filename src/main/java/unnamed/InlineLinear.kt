/*
 * Immutable record of duration, media and caption files, skip offset and clicks, exposing
 * trackingEvents through TrackingProvider.
 */
package unnamed

data class InlineLinear(
    val duration: Double,
    val mediaFiles: ArrayList<*>,
    val closedCaptionFiles: List<*>,
    override val trackingEvents: List<TrackingEvent>,
    val skipoffset: Double?,
    val videoClicks: VideoClicks?
): TrackingProvider
