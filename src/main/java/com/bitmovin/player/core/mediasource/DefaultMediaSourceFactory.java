/*
 * Builds the playable MediaSource for one source URL. It looks up the queue item for that URL and
 * gets its data source factories. It then picks a media source factory by the source type (HLS,
 * DASH, Smooth or progressive) and configures it with DRM, subtitle parsing and the load-error
 * policy. The built source is wrapped, and any side-loaded subtitle sources are merged into it.
 * Along the way it posts the merged target latency for the URL and attaches DRM and media event
 * listeners on the injected handler.
 */
package com.bitmovin.player.core.mediasource;

import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.MediaSource;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.core.drm3.DrmErrorReporter;
import com.bitmovin.player.core.factory.PeriodCallbacks;
import com.bitmovin.player.core.factory.SourceWrapper;
import com.bitmovin.player.core.decoder.LoadErrorFallbackPolicy;
import com.bitmovin.player.core.state.MediaConfigRepository;
import com.bitmovin.player.core.state.SourceStateEvents;
import com.bitmovin.player.core.support.LiveConfigMerger;
import com.bitmovin.player.core.support.MediaQueueItem2;
import com.bitmovin.player.core.support.SourceProvider;
import com.bitmovin.player.core.tracks.TrackSettingsProvider;

import java.util.ArrayList;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import unnamed.CollectionUtil;
import unnamed.DrmSessionManagerProvider;
import unnamed.NetworkUtils2;
import unnamed.SubtitleParser;

public final class DefaultMediaSourceFactory implements MediaSourceFactory {
    
    /**
     * Key used both to look up the queue item through sourceProvider and to tag the TargetLatency
     * event, so each instance serves exactly one source.
     */
    private final String sourceUrl;
    private final PlayerConfig config;
    private final Handler handler;
    private final SourceProvider sourceProvider;
    private final PeriodCallbacks playlistController;
    private final HttpSourceFactoryProvider sourceFactory;
    private final MediaSourceFactories mediaSourceFactories;
    private final SourceListFactory subtitleSourceFactory;
    private final TrackSettingsProvider eventListener;
    private final LoadErrorFallbackPolicy loadErrorPolicy;
    private final SubtitleParser.Factory subtitleParserFactory;
    private final MediaConfigRepository eventBus;
    
    public DefaultMediaSourceFactory(
            @NotNull String sourceUrl,
            @NotNull PlayerConfig config,
            @NotNull Handler handler,
            @NotNull SourceProvider sourceProvider,
            @NotNull PeriodCallbacks playlistController,
            @NotNull HttpSourceFactoryProvider sourceFactory,
            @NotNull MediaSourceFactories mediaSourceFactories,
            @NotNull SourceListFactory subtitleSourceFactory,
            @NotNull TrackSettingsProvider eventListener,
            @NotNull LoadErrorFallbackPolicy loadErrorPolicy,
            @NotNull SubtitleParser.Factory subtitleParserFactory,
            @NotNull MediaConfigRepository eventBus) {
        
        this.sourceUrl = sourceUrl;
        this.config = config;
        this.handler = handler;
        this.sourceProvider = sourceProvider;
        this.playlistController = playlistController;
        this.sourceFactory = sourceFactory;
        this.mediaSourceFactories = mediaSourceFactories;
        this.subtitleSourceFactory = subtitleSourceFactory;
        this.eventListener = eventListener;
        this.loadErrorPolicy = loadErrorPolicy;
        this.subtitleParserFactory = subtitleParserFactory;
        this.eventBus = eventBus;
    }
    
    /**
     * Calls run in a fixed order: create the data source factories, build the main source, post
     * the latency, attach the listeners, then build, report and merge the subtitles. The data
     * source holder from the first step also feeds the subtitle step.
     */
    @Override
    @NotNull
    public MediaSource createMediaSource(@NotNull DrmSessionManagerProvider drmSessionManagerProvider) {
        final MediaQueueItem2 source = this.sourceProvider.getSource(sourceUrl);
        DataSourceFactoryHolder httpDataSourceFactoryProvider = sourceFactory.createSources(source);
        // The source-level live config is merged with the player-level one. Its target latency is
        // used for both the posted event and the last flag given to the wrapper.
        final SourceLiveConfig liveConfig = LiveConfigMerger.merge(source.getConfig().getLiveConfig(), config.getLiveConfig());
        MediaSource.Factory mediaSource;

        // Each supported SourceType has its own factory method. All of them receive the same
        // holder, so manifest, segment and variant requests share one set of data source chains.
        switch (source.getConfig().getType()) {
            case Hls:
                mediaSource = mediaSourceFactories.createHlsFactory(httpDataSourceFactoryProvider);
                break;
            case Dash:
                mediaSource = mediaSourceFactories.createDashFactory(httpDataSourceFactoryProvider);
                break;
            case Smooth:
                mediaSource = mediaSourceFactories.createSmoothFactory(httpDataSourceFactoryProvider);
                break;
            case Progressive:
                mediaSource = mediaSourceFactories.createProgressiveFactory(httpDataSourceFactoryProvider);
                break;
            // Any other type is handed to NetworkUtils2.throwNoWhenBranch. The null return is only
            // reached if that call returns normally.
            default:
                NetworkUtils2.throwNoWhenBranch();
                return null;
        }

        // These settings are applied to the factory before createMediaSource, because only sources
        // built after this point pick them up.
        mediaSource.experimentalParseSubtitlesDuringExtraction(config.getTweaksConfig().getParseSubtitlesDuringExtraction());
        mediaSource.setDrmSessionManagerProvider(drmSessionManagerProvider);
        mediaSource.setSubtitleParserFactory(subtitleParserFactory);
        mediaSource.setLoadErrorHandlingPolicy(loadErrorPolicy);
            
        MediaSource mediaSource2 = mediaSource.createMediaSource(MediaSourceUtils.createMediaItem(source, config));
        // Posted once per call, after the media source exists. The latency value may be null when
        // neither config sets one.
        eventBus.post(new SourceStateEvents.TargetLatency(sourceUrl, liveConfig.getTargetLatency()));

        // DRM errors go to the source's own event emitter, while media events go to the injected
        // TrackSettingsProvider. Both are delivered on the injected handler.
        final DrmErrorReporter eventListener = new DrmErrorReporter(source.getEventEmitter());
        mediaSource2.addDrmEventListener(handler, eventListener);
        mediaSource2.addEventListener(handler, this.eventListener);

        // The last argument is true exactly when the merged live config has no target latency.
        final SourceWrapper sourceWrapper = MediaSourceUtils.wrapMediaSource(
                mediaSource2, 
                playlistController, 
                source.getConfig().getOptions(), 
                liveConfig.getTargetLatency() == null);

        // Side-loaded subtitles use the same data (not manifest) factory, parser factory,
        // parse-during-extraction flag and load-error policy as the main source. The result pairs
        // each subtitle Format with its MediaSource.
        final Iterable subtitleSources = subtitleSourceFactory.createSources(
                source.getConfig().getSubtitleTracks(), 
                httpDataSourceFactoryProvider.getDataDataSourceFactory(),
                subtitleParserFactory, 
                config.getTweaksConfig().getParseSubtitlesDuringExtraction(), 
                loadErrorPolicy);

        // Pre-sized from the collection size, falling back to 10. The Iterable is walked twice, so
        // it must be re-iterable; the ArrayList from SubtitleMediaSourceFactory is.
        ArrayList subtitleFormats = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(subtitleSources, 10));
        for (Pair pair : (Iterable<Pair>) subtitleSources) {
            subtitleFormats.add((Format) pair.getFirst());
        }
        // The playlist controller receives the subtitle formats before the sources are merged, in
        // the same order as the pairs.
        playlistController.onStreamKeysReceived(subtitleFormats);

        ArrayList subtitleMediaSources = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(subtitleSources, 10));
        for (Pair pair : (Iterable<Pair>) subtitleSources) {
            subtitleMediaSources.add((MediaSource) pair.getSecond());
        }
        
        // With no subtitle sources the wrapper is returned as is. Otherwise a MergingMediaSource
        // is built with the wrapper first, followed by the subtitle sources in list order.
        return MediaSourceUtils.mergeSources(sourceWrapper, subtitleMediaSources);
    }
}
