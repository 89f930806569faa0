/*
 * Extends the HLS media period in two ways. It carries a flag, passed in by
 * BitmovinHlsMediaSource.createPeriod and returned unchanged by
 * bitmovinShouldExposeEmsgTrackGroupInsteadOfId3ForChunklessPreparations. It also builds each
 * sample stream wrapper itself. Each wrapper is a BitmovinSampleStreamWrapper fed by an
 * HlsChunkSource whose data source factory is wrapped in an OverrideRequestTypeDataSourceFactory,
 * so requests of type 1 for that wrapper use a request type derived from the wrapper's track type.
 * The other collaborators come from fields the superclass holds.
 */
package com.bitmovin.player.core.hls;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.Allocator;
import unnamed.CmcdConfigurationFactory;
import unnamed.HlsChunkSource;
import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import unnamed.HlsExtractorFactory;
import unnamed.HlsMediaPeriod;
import unnamed.HlsSampleStreamWrapper;
import unnamed.MediaSourceFactory;
import unnamed.PlayerId;
import androidx.media3.datasource.TransferListener;

public final class BitmovinHlsMediaPeriod extends HlsMediaPeriod {
    /**
     * Copied from the media source when the period is created, so the period keeps that value for
     * its whole life.
     */
    private final boolean exposeEmsgTrackGroup;

    public BitmovinHlsMediaPeriod(HlsExtractorFactory extractorFactory, HlsPlaylistTracker playlistTracker, HlsDataSourceFactory dataSourceFactory, TransferListener transferListenerHolder, CmcdConfigurationFactory cmcdConfigurationFactory, DrmSessionManager drmSessionManager, DrmSessionEventListener.EventDispatcher drmEventDispatcher, LoadErrorHandlingPolicy loadErrorHandlingPolicy, MediaSourceEventListener.EventDispatcher eventDispatcher, Allocator allocator, MediaSourceFactory compositeSequenceableLoaderFactory, boolean z, int i, boolean useSessionKeys, PlayerId playerId, long timestampAdjusterInitializationTimeoutMs, boolean exposeEmsgTrackGroup) {
        // The superclass constructor runs first, so the null checks below fire only after it has
        // received the arguments. cmcdConfigurationFactory and transferListenerHolder are not
        // checked and may be null; the CMCD value is null whenever the source factory had no CMCD
        // factory.
        super(extractorFactory, playlistTracker, dataSourceFactory, transferListenerHolder, cmcdConfigurationFactory, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, eventDispatcher, allocator, compositeSequenceableLoaderFactory, z, i, useSessionKeys, playerId, timestampAdjusterInitializationTimeoutMs);
        if (extractorFactory == null) {
            throw new NullPointerException("extractorFactory");
        }
        if (playlistTracker == null) {
            throw new NullPointerException("playlistTracker");
        }
        if (dataSourceFactory == null) {
            throw new NullPointerException("dataSourceFactory");
        }
        if (drmSessionManager == null) {
            throw new NullPointerException("drmSessionManager");
        }
        if (drmEventDispatcher == null) {
            throw new NullPointerException("drmEventDispatcher");
        }
        if (loadErrorHandlingPolicy == null) {
            throw new NullPointerException("loadErrorHandlingPolicy");
        }
        if (eventDispatcher == null) {
            throw new NullPointerException("eventDispatcher");
        }
        if (allocator == null) {
            throw new NullPointerException("allocator");
        }
        if (compositeSequenceableLoaderFactory == null) {
            throw new NullPointerException("compositeSequenceableLoaderFactory");
        }
        if (playerId == null) {
            throw new NullPointerException("playerId");
        }
        this.exposeEmsgTrackGroup = exposeEmsgTrackGroup;
    }

    @Override
    public boolean bitmovinShouldExposeEmsgTrackGroupInsteadOfId3ForChunklessPreparations() {
        return this.exposeEmsgTrackGroup;
    }

    /**
     * Builds one wrapper per call. format and muxedCaptionFormats are not checked and are passed
     * on as given. The chunk source shares the period's extractor factory, playlist tracker,
     * transfer listener and timestamp adjuster provider, but gets its own request-type override.
     */
    @Override
    public HlsSampleStreamWrapper buildSampleStreamWrapper(String class_type, int i, Uri[] playlistUrls, Format[] playlistFormats, Format format, List muxedCaptionFormats, Map overridingDrmInitData, long positionUs) {
        if (class_type == null) {
            throw new NullPointerException("class_type");
        }
        if (playlistUrls == null) {
            throw new NullPointerException("playlistUrls");
        }
        if (playlistFormats == null) {
            throw new NullPointerException("playlistFormats");
        }
        if (overridingDrmInitData == null) {
            throw new NullPointerException("overridingDrmInitData");
        }
        // TrackTypeMapper.toRequestType(i) supplies the override. For example, if it yielded 10002
        // and the underlying factory is a RequestTypeDataSourceFactory, a type-1 request becomes a
        // MediaAudio request, while other request types pass through unchanged.
        HlsChunkSource hlsChunkSource = new HlsChunkSource(extractorFactory, playlistTracker, playlistUrls, playlistFormats, new OverrideRequestTypeDataSourceFactory(TrackTypeMapper.toRequestType(i), Objects.requireNonNull(dataSourceFactory)), mediaTransferListener, timestampAdjusterProvider, timestampAdjusterInitializationTimeoutMs, muxedCaptionFormats, playerId);
        // The wrapper gets the period's callback, allocator, DRM and event plumbing and
        // metadataType, and starts loading at positionUs.
        return new BitmovinSampleStreamWrapper(class_type, i, sampleStreamWrapperCallback, hlsChunkSource, overridingDrmInitData, allocator, positionUs, format, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, eventDispatcher, metadataType);
    }
}
