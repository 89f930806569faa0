/*
 * Turns parsed VAST data (an inline VAST plus a list of VAST ads) into flat lists of
 * AdTrackingEvent values for errors, impressions, creative tracking events, verifications and URL
 * or click tracking. Each public function performs one mapping, either directly or through a
 * private helper. The only state they share is two compiled regexes used to parse progress
 * offsets. Creative tracking events pass through one when-mapping that drops event kinds with no
 * counterpart, and a missing or unreadable progress offset becomes a zero time.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.tracking.AdTrackingEvent
import com.bitmovin.player.core.tracking.TrackingOffset
import unnamed.AdTrackingData
import unnamed.IElement
import unnamed.IManageable
import unnamed.ITrackingBag
import unnamed.InlineVast
import unnamed.RawTrackingEvent
import unnamed.TrackingContext
import unnamed.TrackingEvent
import unnamed.VastAd

internal object AdMapper {

    fun mapImpressions(
        inline: InlineVast,
        ads: List<VastAd>,
    ): List<AdTrackingEvent> {
        // The inline VAST's errors come first, then each ad's errors in list order. Each entry
        // becomes one Error event, so duplicates are kept.
        val errors = inline.errors + ads.flatMap(VastAd::errors)
        return errors.map { AdTrackingEvent.Error(it) }
    }

    /**
     * Impressions whose URL is exactly "about:blank" are dropped. The rest become Impression
     * events carrying their url and id, with inline entries placed before the ads' entries.
     */
    fun mapUrlTrackings(
        inline: InlineVast,
        ads: List<VastAd>,
    ): List<AdTrackingEvent> =
        (inline.impressions + ads.flatMap(VastAd::impressions))
            .filterNot { it.url == "about:blank" }
            .map { AdTrackingEvent.Impression(it.url, it.id) }

    fun mapTrackingEvents(
        trackingContext: TrackingContext,
        ads: List<VastAd>,
    ): List<AdTrackingEvent> {
        return collectTrackingEvents(trackingContext, ads)
    }

    fun toVerifications(
        inline: InlineVast,
        ads: List<VastAd>,
    ): List<AdTrackingEvent> {
        return buildVerifications(inline, ads)
    }

    fun mapAdTrackingData(adTrackingData: AdTrackingData?): List<AdTrackingEvent> = collectAdTrackingData(adTrackingData)

    fun findAdTrackingData(
        linear: IManageable,
        ads: List<VastAd>,
    ): AdTrackingData? {
        return searchAdTrackingData(linear, ads)
    }

    /**
     * Returns null for kinds that have no counterpart, so callers can drop them with mapNotNull.
     * Progress events get their offset from parseTrackingOffset, and an offset it cannot parse
     * becomes a zero time.
     */
    private fun toTrackingEvent(data: RawTrackingEvent): AdTrackingEvent? =
        when (data.event) {
            TrackingEvent.Mute -> AdTrackingEvent.Mute(data.url)
            TrackingEvent.Unmute -> AdTrackingEvent.Unmute(data.url)
            TrackingEvent.Pause -> AdTrackingEvent.Pause(data.url)
            TrackingEvent.Resume -> AdTrackingEvent.Resume(data.url)
            TrackingEvent.Rewind -> AdTrackingEvent.Rewind(data.url)
            TrackingEvent.Skip -> AdTrackingEvent.Skip(data.url)
            TrackingEvent.Start -> AdTrackingEvent.Start(data.url)
            TrackingEvent.FirstQuartile -> AdTrackingEvent.FirstQuartile(data.url)
            TrackingEvent.Midpoint -> AdTrackingEvent.Midpoint(data.url)
            TrackingEvent.ThirdQuartile -> AdTrackingEvent.ThirdQuartile(data.url)
            TrackingEvent.Complete -> AdTrackingEvent.Complete(data.url)
            TrackingEvent.AcceptInvitationLinear -> AdTrackingEvent.AcceptInvitationLinear(data.url)
            TrackingEvent.TimeSpentViewing -> AdTrackingEvent.TimeSpentViewing(data.url)
            TrackingEvent.OtherAdInteraction -> AdTrackingEvent.OtherAdInteraction(data.url)
            TrackingEvent.Progress -> AdTrackingEvent.Progress(
                data.url,
                parseTrackingOffset(data.offset) ?: TrackingOffset.Time(0.0),
            )
            // These events are not mapped to a tracking event
            TrackingEvent.CreativeView,
            TrackingEvent.AdExpand,
            TrackingEvent.AcceptInvitation,
            TrackingEvent.AdCollapse,
            TrackingEvent.Minimize,
            TrackingEvent.Close,
            TrackingEvent.OverlayViewDuration,
            -> null
        }

    private fun collectTrackingEvents(
        trackingContext: TrackingContext,
        ads: List<VastAd>,
    ): List<AdTrackingEvent> {
        // Gathers the tracking events of every creative of every ad, skipping creatives that have
        // no tracking bag.
        val trackingProviders = ads
            .flatMap(VastAd::creatives)
            .mapNotNull(IElement::tracking)
            .flatMap(ITrackingBag::events)

        // The context's extra events are appended after the creative events, and unmapped kinds
        // are dropped.
        return (trackingProviders + trackingContext.extraEvents)
            .mapNotNull(::toTrackingEvent)
    }

    private fun buildVerifications(
        inline: InlineVast,
        ads: List<VastAd>,
    ): List<AdTrackingEvent> {
        // Each ad's verification list and the inline viewable impression list are joined into one
        // flat list of resources.
        val resources = ads
            .map(VastAd::verifications)
            .plus(inline.viewableImpression)
            .flatten()

        val trackingEvents = mutableListOf<AdTrackingEvent>()

        resources.forEach { resource ->
            val vendor = resource.vendor
            // Within each resource, verified URLs get true, unverified URLs get false and
            // unsupported URLs get null, and all of them are tagged with the resource's vendor.
            val verified = resource.verifiedUrls.map { AdTrackingEvent.Verification(it, vendor, true) }
            val unverified = resource.unverifiedUrls.map { AdTrackingEvent.Verification(it, vendor, false) }
            val unsupported = resource.unsupportedUrls.map { AdTrackingEvent.Verification(it, vendor, null) }

            trackingEvents.addAll(verified + unverified + unsupported)
        }

        return trackingEvents
    }

    private fun collectAdTrackingData(adTrackingData: AdTrackingData?): List<AdTrackingEvent> {
        // Missing data yields an empty list rather than null.
        if (adTrackingData == null) return emptyList()

        // URL trackings come before click trackings.
        return adTrackingData.urlTrackings.map { AdTrackingEvent.UrlTracking(it.url, it.id) } +
            adTrackingData.clickTrackings.map { AdTrackingEvent.ClickTracking(it.url, it.id) }
    }

    private fun searchAdTrackingData(
        linear: IManageable,
        ads: List<VastAd>,
    ): AdTrackingData? {
        // The linear creative's video clicks take priority. Otherwise the ads are searched from
        // last to first, taking the tracking data of each ad's first creative that has a tracking
        // bag. If that tracking data is null, the search moves on to the previous ad.
        return linear.videoClicks ?: ads.asReversed().firstNotNullOfOrNull { ad ->
            ad.creatives.firstNotNullOfOrNull { it.tracking }?.trackingData
        }
    }

    /**
     * Matches the first run of digits followed by a percent sign anywhere in the offset, so "25%"
     * gives 0.25.
     */
    private val percentPattern = """(\d+)%""".toRegex()
    /**
     * Matches three colon-separated digit groups anywhere in the offset.
     */
    private val timePattern = """(\d+):(\d+):(\d+)""".toRegex()
    /**
     * A null offset means zero time. Percent is tried before time, and null is returned when
     * neither pattern matches. For "01:02:03" the fold gives 60*(60*1+2)+3 = 3723.0.
     */
    private fun parseTrackingOffset(input: String?): TrackingOffset? {
        if (input == null) return TrackingOffset.Time(0.0)
        percentPattern.find(input)?.let {
            return TrackingOffset.Percentage(it.groupValues[1].toDouble() / 100)
        }
        timePattern.find(input)?.let {
            return TrackingOffset.Time(
                it.groupValues.drop(1).fold(0.0) { acc, componentValue ->
                    60 * acc + componentValue.toDouble()
                },
            )
        }
        return null
    }
}
