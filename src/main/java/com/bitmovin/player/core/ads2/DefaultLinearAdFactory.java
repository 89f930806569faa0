/*
 * Builds a linear ad from parsed VAST inline data. createLinearAd picks one linear creative by how
 * many of its media files use the streaming delivery method, then picks one media file from that
 * creative. It combines the file's URL, size and encoding details with the creative's duration,
 * skip offset and click-through URL, and merges the event lists from AdMapper into one list.
 * Clicks are wired back to the injected AdInteractionHandler. When no creative or media file is
 * found, the failure is reported and null is returned.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.advertising.LinearAdUiConfig;
import com.bitmovin.player.core.admodel.AdResult;
import com.bitmovin.player.core.admodel.DefaultLinearAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

import unnamed.AdErrorReporter;
import unnamed.AdInput;
import unnamed.ClickThrough;
import unnamed.InlineCreative;
import unnamed.InlineLinear;
import unnamed.ListConverter;
import unnamed.MediaFile;
import unnamed.StreamingMode;
import unnamed.TrackingInfo;
import unnamed.VastInline;

public final class DefaultLinearAdFactory implements LinearAdFactory {
    /**
     * Every ad built here gets a new click callback that forwards to this handler.
     */
    private final AdInteractionHandler handler;
    private final StreamingMode deliveryMethod;

    public DefaultLinearAdFactory(AdInteractionHandler adInteractionHandler) {
        this.handler = adInteractionHandler;
        // Fixed to Streaming. Both the creative ranking and the media file choice compare against
        // this value.
        this.deliveryMethod = StreamingMode.Streaming;
    }

    // Picks the linear creative with the most media files using the preferred delivery method.
    private InlineLinear selectBestLinearAd(List<InlineCreative> list) {
        // Creatives with no linear part are dropped first, so an empty list here means the method
        // returns null.
        ArrayList linears = new ArrayList();
        Iterator<InlineCreative> creativeIterator = list.iterator();
        while (creativeIterator.hasNext()) {
            InlineLinear inlineLinear = creativeIterator.next().linear;
            if (inlineLinear != null) {
                linears.add(inlineLinear);
            }
        }
        Iterator linearIterator = linears.iterator();
        Object best = null;
        if (linearIterator.hasNext()) {
            Object first = linearIterator.next();
            // A single linear creative is returned without counting its media files.
            if (!linearIterator.hasNext()) {
                best = first;
            } else {
                Object bestSoFar = first;
                InlineLinear firstLinear = (InlineLinear) first;
                int bestCount = 0;
                if (!firstLinear.mediaFiles.isEmpty()) {
                    Iterator firstFiles = firstLinear.mediaFiles.iterator();
                    while (firstFiles.hasNext()) {
                        if (((MediaFile) firstFiles.next()).deliveryMethod == this.deliveryMethod) {
                            bestCount++;
                            // The count is an int. If it wrapped past Integer.MAX_VALUE it would
                            // turn negative, and that case goes to
                            // ListConverter.throwIndexOverflow.
                            if (bestCount < 0) {
                                ListConverter.throwIndexOverflow();
                                throw null;
                            }
                        }
                    }
                }
                do {
                    Object candidate = linearIterator.next();
                    InlineLinear candidateLinear = (InlineLinear) candidate;
                    int candidateCount = 0;
                    if (!candidateLinear.mediaFiles.isEmpty()) {
                        Iterator candidateFiles = candidateLinear.mediaFiles.iterator();
                        while (candidateFiles.hasNext()) {
                            if (((MediaFile) candidateFiles.next()).deliveryMethod == this.deliveryMethod) {
                                candidateCount++;
                                if (candidateCount < 0) {
                                    ListConverter.throwIndexOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                    // The strict comparison keeps the earlier creative on ties. With counts 2, 3,
                    // 3 the second creative wins; with counts 0, 0 the first is kept even though
                    // it has no streaming file.
                    if (bestCount < candidateCount) {
                        bestCount = candidateCount;
                        bestSoFar = candidate;
                    }
                } while (linearIterator.hasNext());
                best = bestSoFar;
            }
        }
        return (InlineLinear) best;
    }

    // Falls back to the first media file when none uses the preferred delivery method.
    private MediaFile findMatchingMediaFile(List<MediaFile> list) {
        Object next;
        Iterator<MediaFile> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // Stops at the first file, in list order, whose delivery method equals Streaming.
            if (((MediaFile) next).deliveryMethod == this.deliveryMethod) {
                break;
            }
        }
        MediaFile mediaFile = (MediaFile) next;
        return mediaFile == null ? (MediaFile) CollectionsKt.I((List) list) : mediaFile;
    }

    @Override // com.bitmovin.player.core.ads2.LinearAdFactory
    public AdResult createLinearAd(AdInput adInput) {
        VastInline vastInline = adInput.vastInline;
        List list = adInput.extras;
        // Null when the VAST inline has no linear creative.
        InlineLinear inlineLinear = selectBestLinearAd(vastInline.creatives);
        String url = null;
        // A null creative skips the media lookup, so both cases (no creative, or no media file)
        // fall through to the error report below.
        MediaFile mediaFile = inlineLinear == null ? null : findMatchingMediaFile(inlineLinear.mediaFiles);
        if (mediaFile != null) {
            // Looked up against the selected creative and the extras list. When it is null, the
            // click-through URL stays null.
            TrackingInfo trackingInfo = AdMapper.findAdTrackingData(inlineLinear, list);
            List trackingEvents = AdMapper.mapTrackingEvents(inlineLinear, list);
            List urlTrackings = AdMapper.mapUrlTrackings(vastInline, list);
            List verifications = AdMapper.toVerifications(vastInline, list);
            List adTrackingEvents = AdMapper.mapAdTrackingData(trackingInfo);
            List impressions = AdMapper.mapImpressions(vastInline, list);
            String mediaUrl = mediaFile.url;
            double duration = inlineLinear.duration;
            int width = mediaFile.width;
            int height = mediaFile.height;
            Double skipOffset = inlineLinear.skipOffset;
            // A fresh random UUID on each call, so building the same VAST twice yields two ads
            // with different ids.
            String id = UUID.randomUUID().toString();
            if (trackingInfo != null) {
                ClickThrough clickThrough = trackingInfo.clickThrough;
                if (clickThrough != null) {
                    url = clickThrough.url;
                }
            }
            // The event lists are folded pairwise through CollectionsKt.R in this order: tracking
            // events, URL trackings, verifications, ad tracking events, impressions. The ad keeps
            // the media file's codec, bitrate, API framework and aspect flag in its
            // AdTrackingData.
            return new DefaultLinearAd(width, height, duration, false, Objects.requireNonNull(id), skipOffset, mediaUrl, url, new AdTrackingData(mediaFile.codec, mediaFile.bitrate, mediaFile.apiFramework, mediaFile.maintainAspectRatio), new LinearAdUiConfig(true), CollectionsKt.R(CollectionsKt.R(CollectionsKt.R(CollectionsKt.R(trackingEvents, urlTrackings), verifications), adTrackingEvents), impressions), new ClickThroughUrlOpenedFunction(this.handler), 8, null);
        }
        // Reached when no linear creative or no media file was found. The caller gets null instead
        // of an ad.
        AdErrorReporter.report(adInput, "No linear ad found for ad: ");
        return null;
    }
}
