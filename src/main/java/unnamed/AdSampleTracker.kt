/*
 * Builds one analytics sample per linear ad from tracker callbacks and sends ad events to the
 * analytics session. onAdBreakStarted resets the pod index and the startup clock, and onAdStarted
 * opens a sample. Quartile and click callbacks mark that sample. Completion, skip and error close
 * it through finishSample, which fills in exit and play data and passes it to emitAdEvent. Times
 * come from elapsedRealtime, and the playhead is derived from adStartTimestamp plus pausedOffset.
 * Manifest download times are kept per break id and attached to every event for that break.
 */
package unnamed

import android.os.SystemClock
import com.bitmovin.analytics.data.AdEventData
import com.bitmovin.analytics.data.AdSample
import java.util.UUID

class AdSampleTracker(val analytics: AnalyticsSession) : AdTracker {
    private var currentAdBreak: AdBreakData? = null
    private var currentSample: AdSample? = null
    /**
     * Position of the next linear ad within the current break. It is 0 after onAdBreakStarted and
     * goes up by one at each onAdStarted.
     */
    private var adPodIndex = 0
    /**
     * Reference point for adStartupTime. It is set when a break starts and again whenever a sample
     * finishes.
     */
    private var lastStateTimestamp: Long? = null
    private var adStartTimestamp: Long? = null
    private var isPlaying: Boolean = false
    private var pausedOffset: Long? = null
    private val manifestDownloadTimes: HashMap<String, Long> = hashMapOf()
    var eventSource: AnalyticsEventHandler? = null
    var adModuleProvider: BitmovinAdModule? = null

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        adPodIndex = 0
        currentAdBreak = adBreak
        lastStateTimestamp = SystemClock.elapsedRealtime()
    }

    override fun onAdManifestDownloaded(adBreak: AdBreakData, downloadTime: Long) {
        manifestDownloadTimes[adBreak.id] = downloadTime

        // We can already emit vmap events here even without any samples being available
        if (adBreak.protocol === AdProtocol.VMAP) {
            emitAdEvent(adBreak, null)
        }
    }

    override fun onAdStarted(ad: Ad2) {
        if (!ad.isLinear) {
            // Only linear ads are processed
            return
        }

        pausedOffset = null
        currentSample = null

        // Startup time is the gap since the last state change: a break start at 1000 ms and an ad
        // start at 1800 ms give 800. It is null if neither a break nor a finished sample has set
        // the timestamp.
        currentSample = AdSample(adStartupTime = lastStateTimestamp?.let {
            SystemClock.elapsedRealtime() - it
        }, ad = ad).apply {
            this.started = 1
            this.timePlayed = 0
            this.timeInViewport = 0
            this.adPodPosition = adPodIndex
        }

        adStartTimestamp = SystemClock.elapsedRealtime()
        isPlaying = true
        pausedOffset = 0
        adPodIndex++
    }

    override fun onAdQuartile(quartile: AdQuartile2) {
        currentSample?.apply {
            if (quartile === AdQuartile2.FIRST_QUARTILE) {
                quartile1 = 1
            } else if (quartile === AdQuartile2.MIDPOINT) {
                midpoint = 1
            } else if (quartile === AdQuartile2.THIRD_QUARTILE) {
                quartile3 = 1
            }
        }
    }

    override fun onAdCompleted() {
        // Both a running sample and a known break are needed; otherwise the completion is ignored.
        val currentSample = currentSample ?: return
        val adBreakData = currentAdBreak ?: return

        val finishedSample = currentSample.copy().apply {
            completed = 1
        }

        pausedOffset = null
        this.currentSample = null

        // A completed ad counts its full duration as both the exit position and the time played.
        finishSample(adBreakData, finishedSample, finishedSample.ad.duration)
    }

    override fun onAdSkipped() {
        val adBreakData = currentAdBreak ?: return

        // Skip data is written on the tracked sample itself, before it is detached.
        val currentSample = currentSample?.apply {
            skipped = 1
            skipPosition = getPlayheadPosition()
            skipPercentage = AdTimeUtils.calculatePercentage(skipPosition, ad.duration)
        } ?: return

        pausedOffset = null
        this.currentSample = null

        finishSample(adBreakData, currentSample, currentSample.skipPosition)
    }

    override fun onAdClicked(clickThroughUrl: String) {
        val currentSample = currentSample ?: return

        currentSample.apply {
            ad.clickThroughUrl = clickThroughUrl
            clicked = 1
            clickPosition = getPlayheadPosition()
            clickPercentage = AdTimeUtils.calculatePercentage(clickPosition, ad.duration)
        }
    }

    override fun onAdError(adBreak: AdBreakData, code: Int?, message: String?) {
        // Without a running sample a fresh one is reported, so an error before any ad starts still
        // produces an event.
        val currentSample = currentSample ?: AdSample()

        // Record the error position if the current ad belongs to this ad break
        if (currentSample.ad.adId != null) {
            adBreak.ads.firstOrNull() { ad -> ad.adId == currentSample.ad.adId }?.let { _ ->
                currentSample.apply {
                    errorPosition = getPlayheadPosition()
                    errorPercentage = AdTimeUtils.calculatePercentage(errorPosition, ad.duration)
                }
            }
        }

        currentSample.apply {
            errorCode = code
            errorMessage = message
        }

        // When no error position was recorded, 0 is used as the exit position.
        finishSample(adBreak, currentSample, currentSample.errorPosition ?: 0L)
    }

    override fun resetAdState() {
        pausedOffset = null
        currentSample = null
        currentAdBreak = null
    }

    private fun finishSample(adBreak: AdBreakData, sample: AdSample, position: Long?) {
        sample.apply {
            exitPosition = position
            timePlayed = position
            playPercentage = AdTimeUtils.calculatePercentage(timePlayed, ad.duration)
        }

        lastStateTimestamp = SystemClock.elapsedRealtime()
        isPlaying = false

        emitAdEvent(adBreak, sample)
    }

    private fun getPlayheadPosition(): Long? {
        val isPlaying = isPlaying
        val pausedOffset = pausedOffset
        // While playing, the position is the time elapsed since the start plus the offset: a start
        // at 10000 ms, now at 15000 ms and an offset of 0 give 5000. After a sample finishes, the
        // stored offset is returned instead.
        if (isPlaying) {
            if ((pausedOffset != null) && (adStartTimestamp != null)) {
                return SystemClock.elapsedRealtime().plus(pausedOffset).minus(adStartTimestamp!!)
            }
        } else {
            return pausedOffset
        }
        return null
    }

    private fun emitAdEvent(adBreak: AdBreakData?, sample: AdSample?) {
        if (eventSource == null) {
            return
        }

        // No event is sent unless the event source supplies event data.
        val eventData = eventSource?.eventData() ?: return
        val advertisingEventData =
            AdEventData.fromEventData(eventData, AdClientType.CLIENT_SIDE).apply {
                analyticsVersion = "3.14.0"
                adModuleProvider?.getModuleInformation()?.let { moduleInformation ->
                    adModule = moduleInformation.name
                    adModuleVersion = moduleInformation.version
                }

                manifestDownloadTime = adBreak?.let { manifestDownloadTimes[it.id] }

                playerStartupTime = 1L
                autoplay = adModuleProvider?.isEnabled()
                this.adBreak = adBreak
                adSample = sample
                // Each emitted event gets a new random impression id.
                adImpressionId = UUID.randomUUID().toString()
            }

        analytics.adAnalytics.addAd(advertisingEventData)
    }
}
