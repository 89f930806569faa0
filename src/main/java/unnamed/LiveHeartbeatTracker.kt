/*
 * Counts player heartbeats and logs one live-heartbeat analytics event every heartbeatInterval
 * calls. It also sends a tracking event for the home or channels screen, depending on
 * playerSource. A shared lazy instance is created on first access.
 */
package unnamed

import com.obmemex.media.data.tracking.client.viu.Screen
import com.gallelio.tracking.analytics.ViuFALiveEvent

class LiveHeartbeatTracker {
    var heartbeatCount: Int = 0
    var heartbeatInterval: Int = 0
    var playerSource: Int = DiscoverTab.LIVE.source

    fun onHeartbeat() {
        // With an interval of 0 or less, the short-circuit skips the increment entirely. With
        // interval 3, the third call logs and resets the count to 0.
        if (heartbeatInterval > 0 && ++heartbeatCount >= heartbeatInterval) {
            heartbeatCount = 0
            AnalyticsLogging.logAnalyticsEvent(ViuFALiveEvent.livePlayerHeartbeat(playerSource))
            // A playerSource other than HOME_LIVE or LIVE logs only the analytics event.
            if (playerSource == DiscoverTab.HOME_LIVE.source)
                TrackingDimensions2.createEventFacade().event_live_heartbeat(Screen.HOME)
            else if (playerSource == DiscoverTab.LIVE.source)
                TrackingDimensions2.createEventFacade().event_live_heartbeat(Screen.CHANNELS)
        }
    }

    companion object {
        @JvmField
        val sharedInstance: Lazy<LiveHeartbeatTracker> = lazy(LazyThreadSafetyMode.NONE) { LiveHeartbeatTracker() }
    }
}
