package unnamed

import android.os.Handler
import android.os.SystemClock
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.data.AdEventData

class AdEventAggregator(
    val analytics: AnalyticsContext,
    val config: AnalyticsConfig,
    val beaconSender: EventDataProvider,
    val handler: Handler
) {
    var pendingAdEvent: AdEventData? = null
    var adInProgress: Boolean = false
    /** Elapsed-realtime stamp taken when the current ad's first event is stored; null before any. */
    var adStartedAt: Long? = null

    init {
        LinkedHashSet<Any>()
    }

    @Synchronized
    fun flushPendingAd() {
        // When this flag is off, the pending event is kept and handler callbacks stay queued.
        if (!config.n) {
            return
        }
        pendingAdEvent?.let {
            // Time from the ad's start to this flush, on the elapsed-realtime clock.
            it.timeSinceAdStartedInMs = adStartedAt?.let { start -> SystemClock.elapsedRealtime() - start }
            analytics.eventDispatcher.addAd(it)
        }
        pendingAdEvent = null
        // Drops every queued callback and message on this handler, not only ad ones.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The first event is stored as-is and stamps the ad's start. Later ones are folded in: a
     * progress flag stays at 1 once set, otherwise it takes the newer value (midpoint 1 merged with
     * 0 stays 1). Failure URLs and errors keep the first non-null value.
     */
    fun mergePendingAd(event: AdEventData) {
        val current = pendingAdEvent
        if (current == null) {
            pendingAdEvent = event
            adStartedAt = SystemClock.elapsedRealtime()
            return
        }
        current.also {
            it.started = if (it.started == 1L) 1L else event.started
            it.quartile1 = if (it.quartile1 == 1L) 1L else event.quartile1
            it.midpoint = if (it.midpoint == 1L) 1L else event.midpoint
            it.quartile3 = if (it.quartile3 == 1L) 1L else event.quartile3
            it.completed = if (it.completed == 1L) 1L else event.completed
            it.quartile1FailedBeaconUrl = it.quartile1FailedBeaconUrl ?: event.quartile1FailedBeaconUrl
            it.midpointFailedBeaconUrl = it.midpointFailedBeaconUrl ?: event.midpointFailedBeaconUrl
            it.quartile3FailedBeaconUrl = it.quartile3FailedBeaconUrl ?: event.quartile3FailedBeaconUrl
            it.completedFailedBeaconUrl = it.completedFailedBeaconUrl ?: event.completedFailedBeaconUrl
            it.errorCode = it.errorCode ?: event.errorCode
            it.errorMessage = it.errorMessage ?: event.errorMessage
        }.also { pendingAdEvent = current }
    }
}
