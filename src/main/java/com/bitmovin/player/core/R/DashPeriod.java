/*
 * Extends the library DASH period class androidx.media3.exoplayer.dash.b so that every sample
 * stream it builds is a RetryAwareSampleStream. It keeps the mj1 value it is given and passes it
 * to each chunk source it creates.
 */
package com.bitmovin.player.core.R;

import androidx.media3.exoplayer.source.j;

import java.util.ArrayList;

import com.bitmovin.player.core.dash.stream.RetryAwareSampleStream;

import unnamed.ap9;
import unnamed.ev1;
import unnamed.h70;
import unnamed.mj1;
import unnamed.ng1;
import unnamed.od2;
import unnamed.om7;
import unnamed.pn9;
import unnamed.qd;
import unnamed.rk3;
import unnamed.zo5;

public class DashPeriod extends androidx.media3.exoplayer.dash.b {
    /**
     * The same value is also handed to super. It is kept here because buildSampleStream passes it
     * on to createDashChunkSource.
     */
    private final mj1 cmcdConfiguration;
    public DashPeriod(int id, od2 manifest, h70 baseUrlExclusionList, int periodIndex, androidx.media3.exoplayer.dash.a.a_2 chunkSourceFactory, ap9 transferListener, mj1 cmcdConfiguration, androidx.media3.exoplayer.drm.c drmSessionManager, androidx.media3.exoplayer.drm.b.a drmEventDispatcher, androidx.media3.exoplayer.upstream.b loadErrorHandlingPolicy, j.a mediaSourceEventDispatcher, long elapsedRealtimeOffsetMs, zo5 manifestLoaderErrorThrower, qd allocator, ev1 compositeSequenceableLoaderFactory, androidx.media3.exoplayer.dash.d.b playerEmsgCallback, om7 playerId) {
        super(id, manifest, baseUrlExclusionList, periodIndex, chunkSourceFactory, transferListener, cmcdConfiguration, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, mediaSourceEventDispatcher, elapsedRealtimeOffsetMs, manifestLoaderErrorThrower, allocator, compositeSequenceableLoaderFactory, playerEmsgCallback, playerId);
        this.cmcdConfiguration = cmcdConfiguration;
    }

    @Override
    public ng1 buildSampleStream(androidx.media3.exoplayer.dash.b.a trackGroupInfo, rk3 trackSelection, long positionUs) {
        // An index of -1 means the adaptation has no track group of this kind. The same rule
        // applies to the text index below.
        int emsgTrackGroupIndex = trackGroupInfo.f;
        boolean hasEmsgTrack = emsgTrackGroupIndex != -1;
        androidx.media3.exoplayer.dash.d.c trackEmsgHandler = null;
        pn9 emsgTrackGroup;
        int embeddedTrackCount;
        if (hasEmsgTrack) {
            emsgTrackGroup = this.trackGroups.a(emsgTrackGroupIndex);
            embeddedTrackCount = 1;
        } else {
            embeddedTrackCount = 0;
            emsgTrackGroup = null;
        }
        int textTrackGroupIndex = trackGroupInfo.g;
        boolean hasTextTracks = textTrackGroupIndex != -1;
        pn9 textTrackGroup;
        if (hasTextTracks) {
            textTrackGroup = this.trackGroups.a(textTrackGroupIndex);
            embeddedTrackCount += textTrackGroup.a;
        } else {
            textTrackGroup = null;
        }
        androidx.media3.common.a[] embeddedTrackFormats = new androidx.media3.common.a[embeddedTrackCount];
        int[] embeddedTrackTypes = new int[embeddedTrackCount];
        int embeddedTrackIndex;
        if (hasEmsgTrack) {
            // Only the first format of the emsg group is used, so that group contributes exactly
            // one slot.
            embeddedTrackFormats[0] = emsgTrackGroup.d[0];
            embeddedTrackTypes[0] = 5;
            embeddedTrackIndex = 1;
        } else {
            embeddedTrackIndex = 0;
        }
        ArrayList<androidx.media3.common.a> textFormats = new ArrayList<>();
        if (hasTextTracks) {
            for (int i = 0; i < textTrackGroup.a; i++) {
                // Each text format is written into the next embedded slot and also collected into
                // textFormats, which the chunk source receives separately.
                androidx.media3.common.a format = embeddedTrackFormats[embeddedTrackIndex] = textTrackGroup.d[i];
                embeddedTrackTypes[embeddedTrackIndex] = 3;
                textFormats.add(format);
                embeddedTrackIndex++;
            }
        }
        // A per-track emsg handler is created only when manifest.d is true and an emsg track
        // exists. Otherwise null is passed on and stored.
        if (this.manifest.d && hasEmsgTrack) {
            androidx.media3.exoplayer.dash.d playerEmsgHandler = this.playerEmsgHandler;
            trackEmsgHandler = playerEmsgHandler.new c(playerEmsgHandler.h);
        }
        androidx.media3.exoplayer.dash.a createDashChunkSource = this.chunkSourceFactory.createDashChunkSource(this.manifestLoaderErrorThrower, this.manifest, this.baseUrlExclusionList, this.periodIndex, trackGroupInfo.a, trackSelection, trackGroupInfo.b, this.elapsedRealtimeOffsetMs, hasEmsgTrack, textFormats, trackEmsgHandler, this.transferListener, this.playerId, this.cmcdConfiguration);
        RetryAwareSampleStream sampleStream = new RetryAwareSampleStream(trackGroupInfo.b, embeddedTrackTypes, embeddedTrackFormats, createDashChunkSource, this, this.allocator, positionUs, this.drmSessionManager, this.drmEventDispatcher, this.loadErrorHandlingPolicy, this.mediaSourceEventDispatcher, this.canReportInitialDiscontinuity, null);
        // The map write is guarded by this object's lock. The entry is keyed by the new stream,
        // and its value may be null when no handler was made.
        synchronized (this) {
            this.trackEmsgHandlerBySampleStream.put(sampleStream, trackEmsgHandler);
            return sampleStream;
        }
    }
}
