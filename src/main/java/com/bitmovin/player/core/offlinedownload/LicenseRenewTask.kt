/*
 * Renews, releases, removes or fetches the Widevine offline license of downloaded content, and
 * runs as a Runnable. run calls renewDrmLicense and reports the result, or any exception, to the
 * optional listener. renewDrmLicense reads the stored tracks and license, then does one of four
 * things: clears the license, renews it, releases and refetches it, or fetches a first one when
 * none is stored. Fetching needs a Format, which comes from the DASH or Smooth manifest or from a
 * prepared HLS session. Manifests are loaded through a data source factory that reads through the
 * download cache when there is one.
 */
package com.bitmovin.player.core.offlinedownload

import android.content.Context
import android.net.Uri
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser
import androidx.media3.exoplayer.upstream.ParsingLoadable
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.mediasource.CacheDataSources
import com.bitmovin.player.core.dash.DashManifestParser
import com.bitmovin.player.core.datasource.DataSourceFactories
import com.bitmovin.player.core.datasource.UpstreamDataSourceFactory
import com.bitmovin.player.core.offline2.DownloadCacheProvider
import com.bitmovin.player.core.downloadtrack.DownloadStorageFactory
import com.bitmovin.player.core.drm2.DrmLicenseUtil
import com.bitmovin.player.core.drm4.DrmLicenseStore
import com.bitmovin.player.core.licensestore.DrmLicenseStores
import com.bitmovin.player.core.offlinecontent.OfflineConstants
import com.bitmovin.player.core.offlinecontent.OfflineContentHelper
import com.bitmovin.player.core.offlinecontent.OfflineSession
import com.bitmovin.player.core.playback.DispatcherFactoryProvider
import com.bitmovin.player.core.playback.PlaybackStateFactory
import com.bitmovin.player.core.warning.LicenseLogger
import com.bitmovin.player.core.warning.OfflineWarningListener
import com.bitmovin.player.core.warning.SourceWarningListener
import com.bitmovin.player.offline.OfflineContent
import unnamed.DashManifest
import unnamed.DashUtils
import unnamed.DataSourceFactoryAdapter

/**
 * forceRelease defaults to true and makes the task remove the license when no tracks are stored.
 * streamKeys, when given, limit HLS updates and choose the track whose format is used for a new
 * license.
 */
internal class LicenseRenewTask(
    private val offlineContent: OfflineContent,
    private val contentId: String,
    private val forceRelease: Boolean = true,
    private val streamKeys: List<StreamKey>? = null,
    private val warningCallback: SourceWarningListener,
    private val logger: LicenseLogger,
    private val errorHandler: OfflineWarningListener,
    private val context: Context,
) : Runnable {
    interface LicenseRenewListener {
        fun onError(contentId: String, exception: Exception)
        fun onResult(contentId: String, isRenewed: Boolean)
    }

    /**
     * With no listener set, results are dropped and errors are only printed.
     */
    private var listener: LicenseRenewListener? = null

    /**
     * Any exception thrown during renewal is caught here. It is passed to onError rather than
     * thrown out of the runnable.
     */
    override fun run() {
        try {
            val isRenewed = renewDrmLicense()
            // The listener gets offlineContent.contentID, not the contentId constructor argument
            // that is used for license requests.
            listener?.onResult(offlineContent.contentID, isRenewed)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError(offlineContent.contentID, e)
        }
    }

    fun setListener(listener: LicenseRenewListener?) {
        this.listener = listener
    }

    /**
     * Returns true when a stored license was removed, renewed or refetched, and otherwise the
     * result of storing a first license. Returns false when nothing changed, when there is no
     * Widevine DRM config, or when the HLS keys hold no variant track.
     */
    fun renewDrmLicense(): Boolean {
        // For HLS only variant tracks (group index 0) lead to a license update
        if (offlineContent.sourceConfig.type == SourceType.Hls && streamKeys != null) {
            // Example: keys with group indices [1, 2] skip the update, while [0, 2] go on.
            val isVariantTrackToUpdate = streamKeys.any { streamKey ->
                streamKey.groupIndex == 0
            }
            if (!isVariantTrackToUpdate) {
                logger.log("Skipping license update for non variant HLS track.")
                listener?.onResult(offlineContent.contentID, false)
                return false
            }
        }

        val drmConfig = offlineContent.sourceConfig.drmConfig
        return if (drmConfig != null) {
            // Only Widevine DRM configurations are handled
            val widevineConfig = if (drmConfig.uuid == WidevineConfig.UUID) drmConfig else null
            if (widevineConfig != null) {
                val downloadDirectory = OfflineContentHelper.downloadDirectory(offlineContent)
                val downloadStorage = DownloadStorageFactory.create(downloadDirectory)
                // The stored tracks only decide below between removing the license and renewing
                // it.
                val trackInfo = downloadStorage.readTracks(*OfflineConstants.trackOptions)
                val downloadedTracks = trackInfo

                val licenseStore = DrmLicenseStores.create(OfflineContentHelper.licenseDirectory(offlineContent))
                val offlineLicense = licenseStore.read()

                // A forced release without any stored tracks removes the stored license
                if (forceRelease && downloadedTracks.isEmpty()) {
                    logger.log("Removing offline license")
                    licenseStore.clear()
                    // Reports true only when a license existed before it was cleared.
                    offlineLicense != null
                } else {
                    // Lazy, so the cache is created only on the paths that build a data source
                    // factory: refetching a license or storing a first one.
                    val downloadCache: Lazy<Cache?> = lazy { DownloadCacheProvider.getOrCreateCache(OfflineContentHelper.cacheDirectory(offlineContent), context) }

                    // A missing or empty stored license falls through to fetching a new one.
                    if (offlineLicense != null && offlineLicense.isNotEmpty()) {
                        val (aov, ppo) = DrmLicenseUtil.queryLicenseDurations(offlineLicense, widevineConfig.licenseUrl, contentId)
                        // The license counts as fulfilled only when both returned durations equal
                        // Long.MAX_VALUE. Any other pair leads to renewal, or to release and
                        // refetch.
                        val isLicenseDurationFulfilled = aov == java.lang.Long.MAX_VALUE && ppo == java.lang.Long.MAX_VALUE
                        if (!isLicenseDurationFulfilled) {
                            if (widevineConfig.isLicenseRenewable) {
                                logger.log("Renew existing DRM license")
                                // Renewal works from the stored offline license, and this branch
                                // makes no licenseStore call.
                                DrmLicenseUtil.downloadLicense(offlineLicense, widevineConfig, contentId, warningCallback)
                            } else {
                                // A failed release is reported as an offline warning, and the
                                // refetch below still runs.
                                try {
                                    logger.log("Release DRM license")
                                    DrmLicenseUtil.releaseLicense(offlineLicense, widevineConfig, contentId, warningCallback)
                                } catch (ex: DrmSession.DrmSessionException) {
                                    errorHandler.onOfflineWarning(
                                        OfflineWarningCode.DrmLicenseReleaseFailed,
                                        "Releasing the DRM license failed. Please check if the DRM server is properly configured to support releasing acquired licenses Reason: ${ex.message}"
                                    )
                                    ex.printStackTrace()
                                }

                                logger.log("Refetch DRM license")
                                storeLicense(
                                    widevineConfig, licenseStore, streamKeys,
                                    createDataSourceFactory(resolveCache(downloadCache), offlineContent.resourceIdentifierCallback),
                                )
                            }
                            // This branch reports true once a renewal or refetch has been made.
                            true
                        } else {
                            logger.log("Skip license update because of enough remaining license duration")
                            false
                        }
                    } else {
                        // Returns the result of storeLicense, which is false when no format could
                        // be resolved.
                        storeLicense(
                            widevineConfig, licenseStore, streamKeys,
                            createDataSourceFactory(resolveCache(downloadCache), offlineContent.resourceIdentifierCallback),
                        )
                    }
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    @Suppress("ThrowsCount")
    private fun storeLicense(
        drmConfig: DrmConfig,
        licenseStore: DrmLicenseStore,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory
    ): Boolean {
        // Only the first stream key chooses the format. With null or empty keys, a default track
        // is picked.
        val streamKey = streamKeys?.firstOrNull()

        // Without a format, no license is requested and nothing is written to the store.
        val format = resolveFormatForType(offlineContent.sourceConfig, streamKey, dataSourceFactory) ?: return false
        val drmLicense = DrmLicenseUtil.downloadLicenseForFormat(format, drmConfig, contentId, warningCallback)
        licenseStore.write(drmLicense)
        return true
    }

    /**
     * Prepares a short-lived session for the source with chunkless preparation turned off, then
     * runs action on it. The session is closed through use, also when action throws.
     */
    private fun <T> withPreparedHelper(
        sourceConfig: SourceConfig,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
        action: (OfflineSession) -> T?
    ): T? {
        val tempPlaybackState = PlaybackStateFactory.create(sourceConfig, streamKeys, PlayerConfig())
        return DispatcherFactoryProvider.get().create().use { session ->
            session.prepare(
                tempPlaybackState,
                HlsMediaSource.Factory(DataSourceFactoryAdapter(dataSourceFactory))
                    .setAllowChunklessPreparation(false)
                    .createMediaSource(tempPlaybackState)
            )
            action(session)
        }
    }

    private fun resolveCache(cacheProvider: Lazy<Cache?>): Cache? {
        return cacheProvider.value
    }

    @Suppress("ThrowsCount")
    private fun resolveFormatForType(
        sourceConfig: SourceConfig,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory
    ): Format? {
        // Source types other than DASH, HLS and Smooth give null, so no license is fetched for
        // them.
        return when (sourceConfig.type) {
            SourceType.Dash -> {
                // DASH manifests are loaded through loadHlsManifest, which parses them with
                // DashManifestParser.
                val manifest = loadHlsManifest(sourceConfig, dataSourceFactory)
                resolveFormat(manifest, streamKey, dataSourceFactory)
            }

            SourceType.Hls -> {
                // Only the single chosen key is passed to the session. If awaitPrepared(5.0)
                // returns false, a general source warning is sent and null is returned.
                withPreparedHelper(sourceConfig, streamKey?.let { listOf(it) }, dataSourceFactory) { session ->
                    if (session.awaitPrepared(5.0)) {
                        session.downloadHelper?.let { helper -> OfflineUtils.getFirstHelperTrack(helper) }
                    } else {
                        warningCallback.onSourceWarning(SourceWarningCode.General, "Failed to fetch asset data for DRM download")
                        null
                    }
                }
            }

            SourceType.Smooth -> {
                val smoothManifest = loadSmoothManifest(sourceConfig, dataSourceFactory)
                // Smooth ignores the stream key and takes the first manifest track.
                OfflineUtils.getFirstManifestTrack(smoothManifest)
            }

            else -> null
        }
    }

    private fun loadHlsManifest(
        sourceConfig: SourceConfig,
        dataSourceFactory: DataSource.Factory
    ): DashManifest {
        // The data source comes from the given factory, so reads go through the cache when one is
        // set.
        return ParsingLoadable.load(dataSourceFactory.createDataSource(), DashManifestParser(warningCallback), Uri.parse(sourceConfig.url), 4)
    }

    private fun loadSmoothManifest(
        sourceConfig: SourceConfig,
        dataSourceFactory: DataSource.Factory
    ): SsManifest {
        return ParsingLoadable.load(dataSourceFactory.createDataSource(), SsManifestParser(), Uri.parse(sourceConfig.url), 4)
    }

    @Suppress("ThrowsCount")
    private fun resolveFormat(
        manifest: DashManifest,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory,
    ): Format? {
        // Without a key, period 0 is searched for a representation of track type 2, then of type
        // 1. If neither exists, no format is returned.
        if (streamKey == null) {
            val dataSource = dataSourceFactory.createDataSource()
            val wrappedPeriod = manifest.getPeriod(0)
            var trackType = 2
            val representation = DashUtils.getFirstRepresentation(wrappedPeriod, trackType) ?: run {
                trackType = 1
                DashUtils.getFirstRepresentation(wrappedPeriod, trackType) ?: return null
            }
            val format = representation.format
            val baseFormat = DashUtils.loadFormat(dataSource, trackType, representation)
            // A loaded format is combined with the manifest's format info. If loading returns
            // null, the manifest format is used as it is.
            return baseFormat?.withManifestFormatInfo(format) ?: format
        }

        return createFormat(manifest, streamKey, dataSourceFactory)
    }

    private fun createFormat(
        manifest: DashManifest,
        streamKey: StreamKey,
        dataSourceFactory: DataSource.Factory
    ): Format {
        // Looks up the representation the key points to, with the same fallback to the manifest
        // format as the keyless path.
        val representation = OfflineUtils.getStream(manifest, streamKey)
        val groupSize = OfflineUtils.getGroupSize(manifest, streamKey)
        val baseFormat = DashUtils.loadFormat(dataSourceFactory.createDataSource(), groupSize, representation)
        return baseFormat?.withManifestFormatInfo(representation.format) ?: representation.format
    }

    private fun createDataSourceFactory(
        cache: Cache?,
        resourceIdentifierCallback: ResourceIdentifierCallback?
    ): DataSource.Factory {
        // Network requests use the default factory for contentId, and their source warnings go to
        // warningCallback.
        val downloadNetworkDataSourceFactory = UpstreamDataSourceFactory(null, warningCallback,
            DataSourceFactories.createDefaultFactory(contentId))

        // With a cache, reads go through it and resource identifiers come from the callback.
        // Without one, the callback is not used.
        return if (cache != null) {
            CacheDataSources.createCacheFactory(downloadNetworkDataSourceFactory, cache, resourceIdentifierCallback, false)
        } else {
            downloadNetworkDataSourceFactory
        }
    }
}
