/*
 * Creates the media3 factories for each stream type, each built from one source's
 * DataSourceFactoryHolder. HLS reads segments through the data factory and tracks playlists
 * through the manifest and variant factories. DASH and Smooth read timing values from the player
 * tweaks and the live config. DASH manifest warnings are sent to the injected event emitter. The
 * composite loader factory is shared by HLS, DASH and Smooth, and the live config fixed at
 * construction decides the DASH live branch.
 */
package com.bitmovin.player.core.mediasource;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.core.dash.source.BitmovinDashMediaSourceFactory;
import com.bitmovin.player.core.R.UtcTimestampProvider;
import com.bitmovin.player.core.R.CachingFactory;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.factory.CompositeLoaderFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import com.bitmovin.player.core.hls.BitmovinHlsMediaSource;
import com.bitmovin.player.core.hls.RequestTypeDataSourceFactory;
import com.bitmovin.player.core.manifest.WarningManifestParser;
import com.bitmovin.player.core.playback.NullSafeEquals;
import com.bitmovin.player.core.playback.TimeConverter;
import com.bitmovin.player.core.hls2.CustomHlsPlaylistTracker;
import com.bitmovin.player.core.support.PlayerConfigHolder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseUrlExclusionList;
import unnamed.DataSourceFactoryAdapter;
import unnamed.PlaylistDataSource;
import unnamed.PlaylistParserFactory;

/**
 * Holds no per-source state, so one instance can serve several holders.
 */
public final class StreamMediaSourceFactories implements MediaSourceFactories {
    private final PlayerConfigHolder playerConfigHolder;
    /**
     * Only its target latency is read, and only in createDashFactory.
     */
    private final SourceLiveConfig liveConfig;
    private final UtcTimestampProvider utcTimestampProvider;
    private final CompositeLoaderFactory compositeLoaderFactory;
    private final BaseUrlExclusionList baseUrlExclusionList;
    private final EventEmitter3 eventEmitter;

    public StreamMediaSourceFactories(
            @NotNull PlayerConfigHolder playerConfigHolder,
            @NotNull SourceLiveConfig liveConfig,
            @NotNull UtcTimestampProvider utcTimestampProvider,
            @NotNull CompositeLoaderFactory compositeLoaderFactory,
            @NotNull BaseUrlExclusionList baseUrlExclusionList,
            @NotNull EventEmitter3 eventEmitter) {
        this.playerConfigHolder = playerConfigHolder;
        this.liveConfig = liveConfig;
        this.utcTimestampProvider = utcTimestampProvider;
        this.compositeLoaderFactory = compositeLoaderFactory;
        this.baseUrlExclusionList = baseUrlExclusionList;
        this.eventEmitter = eventEmitter;
    }
    
    /**
     * Segments are loaded through the data factory. The playlist tracker lambda captures the
     * holder so that playlists use the manifest and variant factories instead.
     */
    @Override
    public HlsMediaSource.Factory createHlsFactory(
            @NotNull final DataSourceFactoryHolder httpDataSourceFactoryProvider) {
        BitmovinHlsMediaSource.Factory factory = new BitmovinHlsMediaSource.Factory(
                new RequestTypeDataSourceFactory(
                        httpDataSourceFactoryProvider.getDataDataSourceFactory()));
        // The emsg track group exposure follows the tweak for chunkless HLS preparation.
        factory.setExposeEmsgTrackGroup(
                playerConfigHolder.getConfig().getTweaksConfig().getAssumeEmsgMetadataForHlsChunklessPreparations());
       // The extractor factory, chunkless preparation and the shared composite loader factory each
       // come from a tweak or an injected value. A new tracker is created each time media3 asks
       // for one.
       HlsMediaSource.Factory hlsMediaSourceFactory = factory
               .setExtractorFactory(SourceFactoryHelper.createExtractorFactory(
                       playerConfigHolder.getConfig().getTweaksConfig().getUseFiletypeExtractorFallbackForHls()))
                .setAllowChunklessPreparation(
                        playerConfigHolder.getConfig().getTweaksConfig().getAllowChunklessPreparationForHls())
               .setCompositeSequenceableLoaderFactory(compositeLoaderFactory)
               .setPlaylistTrackerFactory(
                       (dataSource, loadErrorHandlingPolicy, parserFactory) -> createPlaylistTracker(
                               httpDataSourceFactoryProvider, dataSource, loadErrorHandlingPolicy, parserFactory));

        return hlsMediaSourceFactory;
    }

   /**
    * Builds a UTC-injecting DASH factory whose manifest parsing reports warnings through the event
    * emitter. The live offset is chosen from the tweak and the target latency.
    */
   @Override
   public DashMediaSource.Factory createDashFactory(
           @NotNull final DataSourceFactoryHolder httpDataSourceFactoryProvider) {
       // Given in seconds and may be null.
       Double localDynamicWindowUpdateIntervalInSeconds =
               playerConfigHolder.getConfig().getTweaksConfig().getLocalDynamicDashWindowUpdateInterval();

       // Stays null when the tweak is unset or negative. For example, -1.0 maps to null and the
       // defaults below are used. Otherwise the value is converted by TimeConverter.toMillis and
       // truncated to int.
       Integer localDynamicWindowUpdateIntervalInMillis = null;
       if (localDynamicWindowUpdateIntervalInSeconds != null) {
           double seconds = localDynamicWindowUpdateIntervalInSeconds.doubleValue();
           Double sec = seconds < 0.0 ? null : Double.valueOf(seconds);
           if (sec != null) {
               localDynamicWindowUpdateIntervalInMillis =
                       (int)TimeConverter.toMillis(sec.doubleValue());
           }
       }

       // The CachingFactory reads through the data data-source factory with fixed construction
       // arguments.
       BitmovinDashMediaSourceFactory factory = SourceFactoryHelper.createUtcInjectingFactory(
               httpDataSourceFactoryProvider,
               new CachingFactory(httpDataSourceFactoryProvider.getDataDataSourceFactory(), null, 0,
                       6, null));

       // With a target latency, super start position is turned off, the offset defaults to 100 ms
       // and the UTC timestamp provider is attached. Without one, the default is 5000 ms. In both
       // branches a non-negative tweak overrides the default.
       if (liveConfig.getTargetLatency() != null) {
           factory.setUseSuperStartPosition(false);
           factory.setTargetLiveOffsetMs(localDynamicWindowUpdateIntervalInMillis != null
                   ? localDynamicWindowUpdateIntervalInMillis.intValue()
                   : 100);
           factory.setUtcTimestampProvider(utcTimestampProvider);
       } else {
           factory.setTargetLiveOffsetMs(localDynamicWindowUpdateIntervalInMillis != null
                   ? localDynamicWindowUpdateIntervalInMillis.intValue()
                   : 5000);
       }

       // Manifest warnings go to this factory's event emitter through emitWarning.
       factory.setManifestParser(new WarningManifestParser((code, message) -> emitWarning(this, code, message)));
       factory.setCompositeSequenceableLoaderFactory(compositeLoaderFactory);
       // The injected base URL exclusion list is handed to the factory.
       factory.setBaseUrlExclusionList(baseUrlExclusionList);

       return factory;
   }

    /**
     * Reads straight from the data factory with no further configuration.
     */
    @Override
    @NotNull
    public ProgressiveMediaSource.Factory createProgressiveFactory(@NotNull DataSourceFactoryHolder httpDataSourceFactoryProvider) {
        return new ProgressiveMediaSource.Factory(
                httpDataSourceFactoryProvider.getDataDataSourceFactory());
    }

    /**
     * Built by SourceFactoryHelper with the shared composite loader factory.
     */
    @Override
    @NotNull
    public SsMediaSource.Factory createSmoothFactory(@NotNull DataSourceFactoryHolder httpDataSourceFactoryProvider) {
        SsMediaSource.Factory factory = SourceFactoryHelper.createSsFactory(httpDataSourceFactoryProvider)
                .setCompositeSequenceableLoaderFactory(compositeLoaderFactory);
       double liveEdgeOffset = playerConfigHolder.getConfig().getLiveConfig().getLiveEdgeOffset();

       // A negative live edge offset leaves the factory's own delay in place. For example, 0.0
       // sets a 0 ms delay, while -1.0 sets nothing.
       if (liveEdgeOffset >= 0.0) {
           factory.setLivePresentationDelayMs(NullSafeEquals.secondsToMillis(liveEdgeOffset));
       }

        return factory;
    }

   /**
    * Static so that the manifest-parser lambda can call it with the owning instance.
    */
   private static final void emitWarning(
           StreamMediaSourceFactories factories,
           @NotNull SourceWarningCode code,
           @NotNull String message) {
        factories.eventEmitter.emit(new SourceEvent.Warning(code, message));
    }

    /**
     * The variant factory is required. requireNonNull throws NullPointerException when the holder
     * was built for a non-HLS source.
     */
    private static final HlsPlaylistTracker createPlaylistTracker(
            DataSourceFactoryHolder httpDataSourceFactoryProvider,
            PlaylistDataSource playlistDataSource,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            PlaylistParserFactory parserFactory) {
        return new CustomHlsPlaylistTracker(new DataSourceFactoryAdapter(
                httpDataSourceFactoryProvider.getManifestDataSourceFactory()),
                new DataSourceFactoryAdapter(Objects.requireNonNull(httpDataSourceFactoryProvider.getVariantDataSourceFactory())),
                loadErrorHandlingPolicy,
                parserFactory);

    }
}
