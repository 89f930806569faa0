package com.bitmovin.player.core.offline

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.DownloadManager
import com.bitmovin.player.offline.OfflineContent
import java.io.File
import java.util.concurrent.Executors

/**
 * The download stores of the app: for each storage folder one cache (in its "cache" subfolder) and
 * one download manager, created on first use and kept for the life of the process.
 */
object OfflineDownloads {
    private class Store(val cache: SimpleCache, val manager: DownloadManager)

    private var database: StandaloneDatabaseProvider? = null
    private val stores = HashMap<String, Store>()
    private val contents = HashMap<String, OfflineContent>()
    private var lastFolder: String? = null

    private fun cacheFolder(folder: String) = File(folder, "cache")

    @Synchronized
    private fun store(context: Context, folder: String): Store {
        lastFolder = folder
        stores[folder]?.let { return it }
        val db = database ?: StandaloneDatabaseProvider(context.applicationContext ?: context).also { database = it }
        val cache = SimpleCache(cacheFolder(folder), NoOpCacheEvictor(), db)
        val dataSourceFactory = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
        val index = DefaultDownloadIndex(db, Integer.toHexString(folder.hashCode()))
        val manager = DownloadManager(context.applicationContext ?: context, index, DefaultDownloaderFactory(dataSourceFactory, Executors.newFixedThreadPool(2)))
        return Store(cache, manager).also { stores[folder] = it }
    }

    /** The download manager of [folder]. */
    @JvmStatic
    fun manager(context: Context, folder: String): DownloadManager = store(context, folder).manager

    /** The cache holding what was downloaded to [folder]. */
    @JvmStatic
    fun cache(context: Context, folder: String): SimpleCache = store(context, folder).cache

    /** The cache whose folder is [cacheDirectory] (as an OfflineSourceConfig names it). */
    @JvmStatic
    fun cacheOf(context: Context, cacheDirectory: File): SimpleCache = cache(context, cacheDirectory.parentFile!!.path)

    @JvmStatic
    fun cacheDirectory(folder: String): File = cacheFolder(folder)

    /** The manager of the folder used last, or of the app's files folder when none was used yet. */
    @JvmStatic
    fun currentManager(context: Context): DownloadManager =
        manager(context, lastFolder ?: File(context.filesDir, "offline").path)

    @Synchronized
    fun register(content: OfflineContent) {
        contents[content.contentID] = content
    }

    @Synchronized
    fun content(contentId: String): OfflineContent? = contents[contentId]
}
