/*
 * Builds HLS media sources and their periods with two additions: a flag choosing an emsg track
 * group over an ID3 one for chunkless preparation, and a CMCD configuration kept for each period.
 * The nested factory collects settings inherited from the HLS factory, fills in defaults, wraps
 * the playlist parser when stream keys are present and passes everything to the constructor.
 * createPeriod then hands the stored pieces, with per-period event dispatchers, to a new
 * BitmovinHlsMediaPeriod. setExposeEmsgTrackGroup must be called before createMediaSource, since
 * each source copies the flag when it is built.
 */
package com.bitmovin.player.core.hls;

import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.List;

import unnamed.Allocator;
import unnamed.CmcdConfigurationFactory;
import unnamed.DataSourceFactory;
import unnamed.DefaultHlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import unnamed.HlsExtractorFactory;
import unnamed.HlsPlaylistParserFactory;
import unnamed.MediaConstants;
import unnamed.MediaLoadInfo;
import unnamed.MediaSourceFactory;
import unnamed.PlayerId;
import unnamed.PlaylistParserFactory;
import androidx.media3.datasource.TransferListener;

public final class BitmovinHlsMediaSource extends HlsMediaSource {
    /**
     * Copied into every period this source creates.
     */
    private final boolean exposeEmsgTrackGroup;
    /**
     * Null when the factory had no CMCD factory; passed unchanged to each period.
     */
    private final CmcdConfigurationFactory cmcdConfiguration;

    /**
     * Each createMediaSource call produces a new source, but the factory's extractor factory is
     * created once and then reused and reconfigured by later calls.
     */
    public static final class BitmovinHlsMediaSourceFactory extends Factory {
        private boolean exposeEmsgTrackGroup;

        /**
         * The superclass constructor receives the argument before this null check runs.
         */
        public BitmovinHlsMediaSourceFactory(HlsDataSourceFactory hlsDataSourceFactory) {
            super(hlsDataSourceFactory);
            if (hlsDataSourceFactory == null) {
                throw new NullPointerException("hlsDataSourceFactory");
            }
        }

        /**
         * Affects only sources created after the call; existing sources keep the value they
         * copied.
         */
        public final void setExposeEmsgTrackGroup(boolean z) {
            this.exposeEmsgTrackGroup = z;
        }

        @Override
        public HlsMediaSource createMediaSource(DataSourceFactory dataSourceFactory) {
            if (dataSourceFactory == null) {
                throw new NullPointerException("mediaItem");
            }
            DataSourceFactory.PlaybackProperties playbackProperties = dataSourceFactory.playbackProperties;
            if (playbackProperties == null) {
                throw new NullPointerException();
            }
            // When no extractor factory was set, a DefaultHlsExtractorFactory is created and
            // stored in the factory field, so later sources share that same instance.
            HlsExtractorFactory extractorFactory = this.extractorFactory;
            if (extractorFactory == null) {
                extractorFactory = new DefaultHlsExtractorFactory();
                this.extractorFactory = extractorFactory;
            }
            // The subtitle parser override and the parse-during-extraction setting are applied to
            // the extractor factory on every call, so the shared instance holds whatever the last
            // call applied.
            MediaConstants.SubtitleParserFactory subtitleParserFactoryOverride = this.subtitleParserFactoryOverride;
            if (subtitleParserFactoryOverride != null) {
                extractorFactory.setSubtitleParserFactory(subtitleParserFactoryOverride);
            }
            extractorFactory.experimentalParseSubtitlesDuringExtraction(this.parseSubtitlesDuringExtraction);
            if (playbackProperties == null) {
                throw new NullPointerException();
            }
            List<StreamKey> streamKeys = playbackProperties.streamKeys;
            if (streamKeys == null) {
                throw new NullPointerException();
            }
            PlaylistParserFactory playlistParserFactory = this.playlistParserFactory;
            // With stream keys, say two of them, the parser factory is wrapped so it receives
            // them. With an empty list the configured parser factory is used as is, and it must
            // then be non-null.
            if (!streamKeys.isEmpty()) {
                playlistParserFactory = new HlsPlaylistParserFactory(this.playlistParserFactory, streamKeys);
            }
            if (playlistParserFactory == null) {
                throw new NullPointerException();
            }
            // CMCD is optional: without a factory the source gets null, and so do its periods.
            CmcdConfigurationFactory.Factory factory = this.cmcdConfigurationFactory;
            CmcdConfigurationFactory cmcdConfiguration = null;
            if (factory != null) {
                cmcdConfiguration = factory.prepare();
            }
            MediaSourceFactory compositeSequenceableLoaderFactory = this.compositeSequenceableLoaderFactory;
            if (compositeSequenceableLoaderFactory == null) {
                throw new NullPointerException();
            }
            // The DRM session manager is looked up for this particular item, so different items
            // can get different managers.
            DrmSessionManager drmSessionManager = this.drmSessionManagerProvider.get(dataSourceFactory);
            if (drmSessionManager == null) {
                throw new NullPointerException();
            }
            LoadErrorHandlingPolicy loadErrorHandlingPolicy = this.loadErrorHandlingPolicy;
            if (loadErrorHandlingPolicy == null) {
                throw new NullPointerException();
            }
            HlsDataSourceFactory hlsDataSourceFactory = this.hlsDataSourceFactory;
            if (hlsDataSourceFactory == null) {
                throw new NullPointerException();
            }
            // The tracker is built from the same HLS data source factory, error policy and
            // possibly stream-key-aware parser factory; a null tracker ends in the
            // NullPointerException below.
            HlsPlaylistTracker hlsPlaylistTracker = this.playlistTrackerFactory.a(hlsDataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory);
            if (hlsPlaylistTracker != null) {
                // The flag is copied here, which is why later setExposeEmsgTrackGroup calls do not
                // reach this source.
                return new BitmovinHlsMediaSource(dataSourceFactory, this.hlsDataSourceFactory, extractorFactory, compositeSequenceableLoaderFactory, cmcdConfiguration, drmSessionManager, loadErrorHandlingPolicy, hlsPlaylistTracker, this.elapsedRealTimeOffsetMs, this.allowChunklessPreparation, this.metadataType, this.useSessionKeys, this.timestampAdjusterInitializationTimeoutMs, this.exposeEmsgTrackGroup);
            }
            throw new NullPointerException();
        }
    }

    public BitmovinHlsMediaSource(DataSourceFactory mediaItem, HlsDataSourceFactory dataSourceFactory, HlsExtractorFactory extractorFactory, MediaSourceFactory compositeSequenceableLoaderFactory, CmcdConfigurationFactory cmcdConfigurationFactory, DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistTracker playlistTracker, long elapsedRealTimeOffsetMs, boolean allowChunklessPreparation, int metadataType, boolean useSessionKeys, long timestampAdjusterInitializationTimeoutMs, boolean exposeEmsgTrackGroup) {
        // The superclass receives the arguments before they are checked; cmcdConfigurationFactory
        // is left unchecked because the factory may pass null.
        super(mediaItem, dataSourceFactory, extractorFactory, compositeSequenceableLoaderFactory, cmcdConfigurationFactory, drmSessionManager, loadErrorHandlingPolicy, playlistTracker, elapsedRealTimeOffsetMs, allowChunklessPreparation, metadataType, useSessionKeys, timestampAdjusterInitializationTimeoutMs);
        if (mediaItem == null) {
            throw new NullPointerException("mediaItem");
        }
        if (dataSourceFactory == null) {
            throw new NullPointerException("dataSourceFactory");
        }
        if (extractorFactory == null) {
            throw new NullPointerException("extractorFactory");
        }
        if (compositeSequenceableLoaderFactory == null) {
            throw new NullPointerException("compositeSequenceableLoaderFactory");
        }
        if (drmSessionManager == null) {
            throw new NullPointerException("drmSessionManager");
        }
        if (loadErrorHandlingPolicy == null) {
            throw new NullPointerException("loadErrorHandlingPolicy");
        }
        if (playlistTracker == null) {
            throw new NullPointerException("playlistTracker");
        }
        this.exposeEmsgTrackGroup = exposeEmsgTrackGroup;
        // Kept here because createPeriod passes it to every period.
        this.cmcdConfiguration = cmcdConfigurationFactory;
    }

    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        if (id == null) {
            throw new NullPointerException("id");
        }
        if (allocator == null) {
            throw new NullPointerException("allocator");
        }
        MediaSourceEventListener.EventDispatcher createEventDispatcher = createEventDispatcher(id);
        DrmSessionEventListener.EventDispatcher createDrmEventDispatcher = createDrmEventDispatcher(id);
        MediaSourceEventListener.EventDispatcher eventDispatcher = createEventDispatcher;
        if (eventDispatcher == null) {
            throw new NullPointerException("eventDispatcher");
        }
        DrmSessionEventListener.EventDispatcher drmEventDispatcher = createDrmEventDispatcher;
        if (drmEventDispatcher == null) {
            throw new NullPointerException("mediaSourceEventListenerListener");
        }
        HlsExtractorFactory hlsExtractorFactory = this.extractorFactory;
        if (hlsExtractorFactory == null) {
            throw new NullPointerException();
        }
        HlsPlaylistTracker hlsPlaylistTracker = this.playlistTracker;
        if (hlsPlaylistTracker == null) {
            throw new NullPointerException();
        }
        HlsDataSourceFactory hlsDataSourceFactory = this.dataSourceFactory;
        if (hlsDataSourceFactory == null) {
            throw new NullPointerException();
        }
        // The transfer listener is not checked and may be null.
        TransferListener transferListenerHolder = this.mediaTransferListener;
        DrmSessionManager drmSessionManager = this.drmSessionManager;
        if (drmSessionManager == null) {
            throw new NullPointerException();
        }
        LoadErrorHandlingPolicy loadableLoadErrorHandlingPolicy = this.loadErrorHandlingPolicy;
        if (loadableLoadErrorHandlingPolicy == null) {
            throw new NullPointerException();
        }
        MediaSourceFactory mediaSourceFactory = this.compositeSequenceableLoaderFactory;
        if (mediaSourceFactory == null) {
            throw new NullPointerException();
        }
        boolean allowChunklessPreparation = this.allowChunklessPreparation;
        int metadataType = this.metadataType;
        boolean z = this.useSessionKeys;
        PlayerId playerId = getPlayerId();
        if (playerId == null) {
            throw new NullPointerException();
        }
        // The argument order must match the period constructor: allowChunklessPreparation and
        // metadataType fill its z and i parameters.
        return new BitmovinHlsMediaPeriod(hlsExtractorFactory, hlsPlaylistTracker, hlsDataSourceFactory, transferListenerHolder, this.cmcdConfiguration, drmSessionManager, drmEventDispatcher, loadableLoadErrorHandlingPolicy, eventDispatcher, allocator, mediaSourceFactory, allowChunklessPreparation, metadataType, z, playerId, this.timestampAdjusterInitializationTimeoutMs, this.exposeEmsgTrackGroup);
    }

    @Override
    public MediaLoadInfo getInitialTimeline() {
        return null;
    }

    @Override
    public boolean isSingleWindow() {
        return true;
    }
}
