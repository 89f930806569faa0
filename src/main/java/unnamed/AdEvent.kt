package unnamed

/**
 * What the ad view reports to AdRequestController about the ad it plays.
 */
sealed class AdEvent {
    object Started : AdEvent()

    object Resumed : AdEvent()

    data class Completed(val ad: AdTrackingEvent) : AdEvent()

    data class Failed(val ad: AdTrackingEvent) : AdEvent()

    data class PositionUpdate(val position: Long) : AdEvent()
}
