package com.bitmovin.player.core.mediasource

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.cache.createCacheKeyFunction
import com.bitmovin.player.core.offline2.DownloadCacheProvider

/**
 * Get the [HttpRequestType] based on the [SourceConfig].
 *
 * @param config Source configuration.
 * @return An [HttpRequestType] describing the type of [SourceConfig] passed in.
 */
internal fun getManifestRequestType(config: SourceConfig): HttpRequestType = config.toHttpRequestType()

/**
 * Wraps the DataSource.Factories of the passed in [DataSourceFactoryHolder] in
 * CacheDataSource.Factories. Offline sources use their download cache, all other sources
 * use [cache] if it is set.
 *
 * @param dataSourceFactoryHolder DataSourceFactoryHolder containing the different DataSource.Factories
 * @param config Source configuration
 * @param cache Cache used for sources that are not offline sources
 * @param context Context
 */
internal fun configure(
    dataSourceFactoryHolder: DataSourceFactoryHolder,
    config: SourceConfig,
    cache: Cache?,
    context: Context
) {
    // Mutates dataSourceFactoryHolder in place and returns nothing.
    configureSource(dataSourceFactoryHolder, config, cache, context)
}

private fun configureSource(
    dataSourceFactoryHolder: DataSourceFactoryHolder,
    sourceConfig: SourceConfig,
    cache: Cache?,
    context: Context
) {
    // Offline sources always get their download cache, even when cache is null.
    if (sourceConfig is OfflineSourceConfig) {
        // The download cache is looked up by the source's cache directory. Keys come from the
        // source's resource identifier callback, and cache errors are not ignored.
        DownloadCacheProvider.getOrCreateCache(sourceConfig.cacheDirectory, context).let { cache ->
            applyCacheFactories(
                dataSourceFactoryHolder,
                cache,
                sourceConfig.resourceIdentifierCallback
            )
        }
    } else {
        // When there is no offline config and no cache, the holder is left unchanged.
        cache?.let {
            // A shared cache uses default keys and is told to ignore cache errors.
            applyCacheFactories(dataSourceFactoryHolder, it, ignoreCacheOnError = true)
        }
    }
}

/**
 * Every call wraps the current factories again, so calling it twice nests one cache factory inside
 * another.
 */
private fun applyCacheFactories(
    dataSourceFactoryHolder: DataSourceFactoryHolder,
    cache: Cache,
    keyProvider: ResourceIdentifierCallback? = null,
    ignoreCacheOnError: Boolean = false
) {
    // All wrapped factories share the same cache, key provider and error setting.
    dataSourceFactoryHolder.manifestDataSourceFactory = dataSourceFactoryHolder.manifestDataSourceFactory.createCacheFactory(
        cache, keyProvider, ignoreCacheOnError
    )
    // Only wrapped when present. A null variant factory stays null.
    dataSourceFactoryHolder.variantDataSourceFactory = dataSourceFactoryHolder.variantDataSourceFactory?.createCacheFactory(
        cache,
        keyProvider,
        ignoreCacheOnError
    )
    dataSourceFactoryHolder.dataDataSourceFactory = dataSourceFactoryHolder.dataDataSourceFactory.createCacheFactory(
        cache,
        keyProvider,
        ignoreCacheOnError
    )
}

/**
 * Builds a new cache factory around the receiver. The receiver itself is not changed.
 */
internal fun DataSource.Factory.createCacheFactory(
    cache: Cache,
    keyProvider: ResourceIdentifierCallback?,
    ignoreCacheOnError: Boolean
): CacheDataSource.Factory =
    CacheDataSource.Factory().apply {
        a = cache
        e = this@createCacheFactory
        // Only set when requested, otherwise the builder's default stays.
        if (ignoreCacheOnError) {
            d = true
        }
        // Without a key provider, no custom key factory is set.
        keyProvider?.let {
            val function = createCacheKeyFunction(it)
            c = CacheKeyFactory { dataSpec -> function(dataSpec) }
        }
    }

/**
 * Only DASH, HLS and Smooth map to a manifest type. Every other source type yields Unknown.
 */
private fun SourceConfig.toHttpRequestType() =
    when (type) {
        SourceType.Dash -> HttpRequestType.ManifestDash
        SourceType.Hls -> HttpRequestType.ManifestHlsMaster
        SourceType.Smooth -> HttpRequestType.ManifestSmooth
        else -> HttpRequestType.Unknown
    }
