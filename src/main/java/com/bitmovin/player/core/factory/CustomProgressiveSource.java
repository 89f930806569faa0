/*
 * Builds progressive (single-file) media sources whose periods tag their data requests and handle
 * load errors through ErrorAwareProgressiveSource. ProgressiveSourceFactory copies its inherited
 * settings into a CustomProgressiveSource. Each createPeriod call on that source opens a fresh
 * DataSource, attaches the current transfer listener if there is one, and wraps everything in an
 * ErrorAwareProgressiveSource. The factory accepts subtitle-parser, subtitle-extraction and CMCD
 * settings but drops them, so those options never reach the sources it creates.
 */
package com.bitmovin.player.core.factory;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.util.ReleasableExecutor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.datasource.RequestAwareDataSourceFactory;
import com.google.common.base.Supplier;

import java.util.Objects;

import unnamed.vu7;

public final class CustomProgressiveSource extends ProgressiveMediaSource {

    /**
     * Factory whose media sources are CustomProgressiveSource instances instead of the base
     * ProgressiveMediaSource.
     */
    public static final class ProgressiveSourceFactory extends ProgressiveMediaSource.Factory {
        public ProgressiveSourceFactory(DataSource.Factory dataSourceFactory) {
            super(dataSourceFactory);
        }

        @Override
        public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
            // Every inherited setting is checked for null before use, including the DRM manager
            // looked up for this particular item. A null from any of them throws
            // NullPointerException here rather than later, during playback.
            return new CustomProgressiveSource(mediaItem, Objects.requireNonNull(this.dataSourceFactory), Objects.requireNonNull(this.progressiveMediaExtractorFactory), Objects.requireNonNull(this.drmSessionManagerProvider.get(mediaItem)), Objects.requireNonNull(this.loadErrorHandlingPolicy), this.continueLoadingCheckIntervalBytes, this.suppressPrepareError, this.downloadExecutorSupplier);
        }

        @Override
        @Deprecated
        public MediaSource.Factory experimentalParseSubtitlesDuringExtraction(boolean parseSubtitlesDuringExtraction) {
            // The flag is accepted and dropped; returning this keeps builder-style call chains
            // working.
            return this;
        }

        public MediaSource.Factory setCmcdConfigurationFactory(CmcdConfiguration.Factory cmcdConfigurationFactory) {
            // Not marked @Override. The CMCD configuration factory is discarded, so sources from
            // this factory never carry one.
            return this;
        }

        @Override
        public MediaSource.Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
            // Subtitle parser factories are discarded the same way, and the chain still returns
            // this factory.
            return this;
        }
    }

    public CustomProgressiveSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory, ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory, DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadableLoadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes, boolean suppressPrepareError, Supplier<ReleasableExecutor> supplier) {
        super(mediaItem, dataSourceFactory, progressiveMediaExtractorFactory, drmSessionManager, loadableLoadErrorHandlingPolicy, continueLoadingCheckIntervalBytes, suppressPrepareError, supplier);
    }

    @Override
    public Timeline getInitialTimeline() {
        // No placeholder timeline is offered before preparation, so the player has to wait for the
        // real one.
        return null;
    }

    @Override
    public boolean isSingleWindow() {
        // The source is declared to always expose a single window.
        return true;
    }

    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        // A request-aware factory labels the new source as a MediaProgressive request; any other
        // factory produces a plain DataSource. A new DataSource is created per period, so periods
        // never share one.
        DataSource dataSource = this.dataSourceFactory instanceof RequestAwareDataSourceFactory ? ((RequestAwareDataSourceFactory) this.dataSourceFactory).createRequestDataSource(HttpRequestType.MediaProgressive) : this.dataSourceFactory.createDataSource();
        TransferListener transferListener = this.transferListener;
        // transferListener can be null; in that case the data source is used without a listener.
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        // The local configuration supplies the URI, configuration.f and configuration.i for the
        // period; configuration.i is converted from milliseconds to microseconds by Util.msToUs.
        MediaItem.LocalConfiguration configuration = getLocalConfiguration();
        Uri localConfigurationUri = configuration.a;
        // The extractor is built from the extractors factory held by the configured extractor factory.
        return new ErrorAwareProgressiveSource(localConfigurationUri, dataSource, ProgressiveMediaSource.Factory.a((ExtractorsFactory) ((vu7) this.progressiveMediaExtractorFactory).h, getPlayerId()), this.drmSessionManager, createDrmEventDispatcher(id), this.loadableLoadErrorHandlingPolicy, createEventDispatcher(id), this, allocator, configuration.f, this.continueLoadingCheckIntervalBytes, this.suppressPrepareError, Util.msToUs(configuration.i), this.downloadExecutorSupplier != null ? this.downloadExecutorSupplier.get() : null);
    }
}
