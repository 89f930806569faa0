/*
 * Creates downloaders for offline content. Each one reads through a cache-backed data source
 * factory, which is built once in the constructor from the cache, the upstream factory and the
 * content's resource identifier callback. Requests for the WebVTT MIME type become thumbnail
 * download tasks. All other requests go to the base factory.
 */
package com.bitmovin.player.core.offline

import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.core.mediasource.CacheDataSources
import com.bitmovin.player.core.offlinecontent.thumbnailLocation
import com.bitmovin.player.core.parser.ThumbnailDownloadTask
import com.bitmovin.player.core.playback.ContentTypes
import com.bitmovin.player.offline.OfflineContent
import java.util.concurrent.Executor
import unnamed.d53
import unnamed.on2

internal class OfflineCacheDownloaderFactory(
    private val offlineContent: OfflineContent,
    cache: Cache,
    upstreamFactory: androidx.media3.datasource.a.a_2,
    executor: Executor,
) : on2(
    CacheDataSources.createCacheFactory(
        upstreamFactory,
        cache,
        offlineContent.resourceIdentifierCallback,
        false
    ),
    executor
) {
    /**
     * The match is an exact string comparison of request.j with the WebVTT MIME type. A request
     * with any other value, including null, falls through to the base factory.
     */
    override fun createDownloader(request: DownloadRequest): d53 {
        return when(request.j) {
            // The thumbnail task gets the same cache data source factory that the base downloaders
            // use, so thumbnails are written into the same cache.
            ContentTypes.TextMimeType.WebVtt.mimeType -> ThumbnailDownloadTask(request.i, offlineContent.thumbnailLocation(), cacheDataSourceFactory)
            else -> super.createDownloader(request)
        }
    }
}
