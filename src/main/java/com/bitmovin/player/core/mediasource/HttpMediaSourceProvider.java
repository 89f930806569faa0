/*
 * Builds the set of data source factories for one queue item. Manifest requests, segment data and,
 * for HLS only, variant playlists each get a request-type-tagged HTTP chain wrapped for metrics
 * and context handling. All three chains share one upstream factory, a user agent and a warning
 * emitter that reports to the item's own event emitter. The chains are packed into a
 * DataSourceFactoryHolder, and CacheDataSources.configure then adjusts it using the tweaks cache
 * before it is returned.
 */
package com.bitmovin.player.core.mediasource;

import android.content.Context;

import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.source.SourceType;
import com.gallelio.pad.R;
import com.bitmovin.player.core.datasource.ConfiguredHttpDataSourceFactory;
import com.bitmovin.player.core.datasource.ContextDataSourceFactory;
import com.bitmovin.player.core.datasource.ForwardingBandwidthMeter;
import com.bitmovin.player.core.datasource.HttpDataSourceFactories;
import com.bitmovin.player.core.datasource.MetricsHttpDataSource;
import com.bitmovin.player.core.datasource.MetricsHttpDataSourceFactory;
import com.bitmovin.player.core.datasource.UpstreamDataSourceFactory;
import com.bitmovin.player.core.support.MediaQueueItem2;

import org.jetbrains.annotations.NotNull;

import unnamed.Constants;

/**
 * Provides DataSource factories for HTTP based sources
 */
public final class HttpMediaSourceProvider implements HttpSourceFactoryProvider {
    @NotNull
    private final Context context;
    @NotNull
    private final PlayerConfig playerConfig;
    /**
     * Despite its name, this holds the ForwardingBandwidthMeter that is given to every
     * ContextDataSourceFactory built here.
     */
    @NotNull
    private final ForwardingBandwidthMeter dataSourceFactory;

    public HttpMediaSourceProvider(@NotNull Context context,
            @NotNull PlayerConfig playerConfig,
            @NotNull ForwardingBandwidthMeter dataSourceFactory) {
        this.context = context;
        this.playerConfig = playerConfig;
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Creates new chains on every call. Nothing is cached between calls, so two calls for the same
     * item return independent holders.
     */
    @Override
    @NotNull
    public DataSourceFactoryHolder createSources(@NotNull MediaQueueItem2 source) {
        // The user agent is built from the app name resource and reused by all three configured
        // factories.
        String userAgent = Constants.buildUserAgent(context, context.getString(R.string.app_name));
        WarningEmitter warningEmitter = new WarningEmitter(source);
        // The Cronet engine from the tweaks config is passed with a fixed true flag. The fallback
        // choice is made inside HttpDataSourceFactories.
        HttpDataSource.Factory httpDataSourceFactory = HttpDataSourceFactories.createCronetOrFallbackFactory(
                playerConfig.getTweaksConfig().getCronetEngine(), true);

        // A single upstream factory shared by every chain below, so all request types reach the
        // same base HTTP factory and warning path.
        UpstreamDataSourceFactory upstreamDataSourceFactory = new UpstreamDataSourceFactory(dataSourceFactory,
                new WarningListenerAdapter(warningEmitter), httpDataSourceFactory);

        // The manifest chain is tagged with a request type derived from the source config by
        // CacheDataSources.getManifestRequestType. The same type is used again for its metrics
        // wrapper.
        ConfiguredHttpDataSourceFactory metaDataDfs = new ConfiguredHttpDataSourceFactory(userAgent,
                CacheDataSources.getManifestRequestType(source.getConfig()),
                upstreamDataSourceFactory,
                playerConfig,
                new WarningListenerAdapter(warningEmitter));

        // Metrics and download events for manifest loads are reported to the item's event emitter
        // through a download listener.
        ContextDataSourceFactory manifestDataDfs = new ContextDataSourceFactory(context, dataSourceFactory,
                createHttpSource(CacheDataSources.getManifestRequestType(source.getConfig()), metaDataDfs,
                        TransferListeners.createDownloadListener(source.getEventEmitter())));

        // Segment and other data requests are tagged HttpRequestType.Unknown.
        ConfiguredHttpDataSourceFactory dataDfs = new ConfiguredHttpDataSourceFactory(userAgent,
                HttpRequestType.Unknown,
                upstreamDataSourceFactory,
                playerConfig,
                new WarningListenerAdapter(warningEmitter));

        // This data chain is what the media source factories, the DASH caching factory and the
        // side-loaded subtitles read from.
        ContextDataSourceFactory fileDataDfs = new ContextDataSourceFactory(context, dataSourceFactory,
                createHttpSource(HttpRequestType.Unknown, dataDfs,
                        TransferListeners.createDownloadListener(source.getEventEmitter())));

        // Left null for every non-HLS type. StreamMediaSourceFactories.createPlaylistTracker calls
        // requireNonNull on it, so an HLS source must take this branch.
        ContextDataSourceFactory variantDataDfs = null;
        if (source.getConfig().getType() == SourceType.Hls) {
            ConfiguredHttpDataSourceFactory variantDataDfsInternal = new ConfiguredHttpDataSourceFactory(userAgent, HttpRequestType.ManifestHlsVariant,
                    upstreamDataSourceFactory,
                    playerConfig,
                    new WarningListenerAdapter(warningEmitter));

            variantDataDfs = new ContextDataSourceFactory(context, dataSourceFactory,
                    createHttpSource(HttpRequestType.ManifestHlsVariant, variantDataDfsInternal,
                            TransferListeners.createDownloadListener(source.getEventEmitter())));
        }

        // May be null. Caching decisions are left to CacheDataSources.configure.
        Cache downloadCache = playerConfig.getTweaksConfig().getExoPlayerCache();
        // This local shadows the field of the same name; from here on the name refers to the
        // holder.
        DataSourceFactoryHolder dataSourceFactory = new DataSourceFactoryHolder(manifestDataDfs, fileDataDfs, variantDataDfs);

        // Runs after all chains exist, so it works on the finished holder rather than on
        // individual factories.
        CacheDataSources.configure(dataSourceFactory, source.getConfig(), downloadCache, context);

        return dataSourceFactory;
    }

    /**
     * Wraps a configured factory so every transfer is tagged with the request type and reported to
     * the listener when it completes.
     */
    public final MetricsHttpDataSourceFactory createHttpSource(
            HttpRequestType requestType,
            HttpDataSource.Factory dataSourceFactory,
            MetricsHttpDataSource.TransferCompletionListener listener) {
        return new MetricsHttpDataSourceFactory(requestType, dataSourceFactory, listener);
    }
}
