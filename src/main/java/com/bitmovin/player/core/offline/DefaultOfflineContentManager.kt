/*
 * Ties one source to a single Media3 download, keyed by id, in the download manager its storage
 * folder shares with other contents, and turns that download's state into the options, progress
 * and events the listener gets. Construction registers the content and subscribes to the manager.
 * process starts or removes the download, while suspend and resume pause or restart the whole
 * manager. release stops callbacks and the progress ticker. Download state is not cached: each
 * options or state query reads the manager's download index afresh by id. Progress comes from a
 * ticker that re-posts itself on the main looper every half second while the download runs.
 */
package com.bitmovin.player.core.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.offline.OfflineContent

/**
 * Downloads a source as one whole (every rendition of the stream) into the cache of its storage
 * folder through Media3's DownloadManager, and reports to [listener] on the main thread.
 */
class DefaultOfflineContentManager(
    private val sourceConfig: SourceConfig,
    private val location: String,
    private val id: String,
    private val listener: OfflineContentManagerListener,
    context: Context,
) : OfflineContentManager, DownloadManager.Listener {
    /**
     * Falls back to the given context when it has no application context. The application context
     * is used so that the shared manager is never built from a shorter-lived context.
     */
    private val appContext: Context = context.applicationContext ?: context
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The manager is created on the first request for this folder and reused by every other
     * content stored in the same folder.
     */
    private val manager: DownloadManager = OfflineDownloads.manager(appContext, location)
    /**
     * Checked by the ticker, by report and by both manager callbacks, so nothing reaches the
     * listener once release has run.
     */
    private var released = false

    /**
     * Each run re-reads the download from the index and re-posts itself only while that download
     * is still downloading. The chain therefore ends by itself on completion, failure, pause or
     * removal.
     */
    private val progressTicker = object : Runnable {
        override fun run() {
            val download = download() ?: return
            if (released || download.state != Download.STATE_DOWNLOADING) return
            // Media3 reports -1 while the percentage is unknown; coerceAtLeast turns that into 0,
            // so the listener only sees 0..100.
            listener.onProgress(sourceConfig, download.percentDownloaded.coerceAtLeast(0f))
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    init {
        // Registering the content lets the download service map this id back to its content and
        // source when it builds download states.
        OfflineDownloads.register(OfflineContent(id, location, sourceConfig))
        manager.addListener(this)
    }

    private fun download(): Download? = manager.downloadIndex.getDownload(id)

    /**
     * Queued and restarting downloads fall into the else branch. Example: a queued download while
     * the manager is paused yields Suspended rather than Downloading.
     */
    private fun state(): OfflineOptionEntryState = when (download()?.state) {
        null -> OfflineOptionEntryState.NotDownloaded
        Download.STATE_COMPLETED -> OfflineOptionEntryState.Downloaded
        Download.STATE_FAILED -> OfflineOptionEntryState.Failed
        Download.STATE_REMOVING -> OfflineOptionEntryState.Deleting
        Download.STATE_STOPPED -> OfflineOptionEntryState.Suspended
        else -> if (manager.downloadsPaused) OfflineOptionEntryState.Suspended else OfflineOptionEntryState.Downloading
    }

    /**
     * The only option is a single video entry that stands for the whole stream. The audio and text
     * lists are empty, and there is no thumbnail option.
     */
    private fun options() = OfflineContentOptions(listOf(StreamOptionEntry(id, state())), emptyList(), emptyList(), null)

    private fun report(action: OfflineContentManagerListener.() -> Unit) {
        // The released check runs when the post executes, not when it is queued, so a report
        // queued just before release is dropped.
        handler.post { if (!released) listener.action() }
    }

    override val offlineSourceConfig: OfflineSourceConfig
        get() = OfflineSourceConfig(sourceConfig.url, sourceConfig.type, null, OfflineDownloads.cacheDirectory(location)).also { config ->
            sourceConfig.subtitleTracks.forEach(config::addSubtitleTrack)
            config.title = sourceConfig.title
        }

    /**
     * Options are computed on the calling thread; only their delivery is posted.
     */
    override fun getOptions() {
        val options = options()
        report { onOptionsAvailable(sourceConfig, options) }
    }

    override fun process(options: OfflineContentOptions) {
        // All entries are flattened, so an action set on any list counts.
        val entries = options.videoOptions + options.audioOptions + options.textOptions + listOfNotNull(options.thumbnailOption)
        when {
            // If any entry asks to download, that wins and a Delete set alongside it is ignored.
            entries.any { it.action == OfflineOptionEntryAction.Download } -> {
                val mimeType = when (sourceConfig.type) {
                    SourceType.Dash -> MimeTypes.APPLICATION_MPD
                    SourceType.Hls -> MimeTypes.APPLICATION_M3U8
                    SourceType.Smooth -> MimeTypes.APPLICATION_SS
                    // A progressive source gets no MIME type on its request.
                    SourceType.Progressive -> null
                }
                manager.addDownload(DownloadRequest.Builder(id, Uri.parse(sourceConfig.url)).setMimeType(mimeType).build())
                // Resuming clears an earlier suspend; without it, the new download would sit
                // queued in a paused manager.
                manager.resumeDownloads()
                handler.post(progressTicker)
            }
            // deleteAll goes the same way; the result reaches the listener through
            // onDownloadRemoved.
            entries.any { it.action == OfflineOptionEntryAction.Delete } -> manager.removeDownload(id)
        }
        // Actions are cleared on the caller's own entry objects, so handing the same options in
        // again does nothing.
        entries.forEach { it.action = null }
    }

    override fun suspend() {
        // Pauses every download of this folder's manager, including those of other contents stored
        // there.
        manager.pauseDownloads()
        report { onSuspended(sourceConfig) }
    }

    override fun resume() {
        manager.resumeDownloads()
        report { onResumed(sourceConfig) }
        // Any pending tick is removed before posting a new one, so two ticker chains never run at
        // once.
        handler.removeCallbacks(progressTicker)
        handler.post(progressTicker)
    }

    override fun deleteAll() {
        manager.removeDownload(id)
    }

    /** Nothing is stored that expires (no DRM licence is kept offline); needs a connection like a renewal would. */
    override fun renewOfflineLicense() {
        // No active network at all (null) counts as not connected.
        val connectivity = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        if (connectivity.activeNetworkInfo?.isConnected != true) throw NoConnectionException()
        report { onDrmLicenseUpdated(sourceConfig) }
    }

    override fun release() {
        // The flag is set before unsubscribing, so the callbacks that are already queued return
        // early. The download and the registered content are kept.
        released = true
        manager.removeListener(this)
        // Null as the token removes every pending report and the ticker.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        // The manager is shared per folder, so events for other contents' ids are skipped.
        if (download.request.id != id || released) return
        when (download.state) {
            Download.STATE_DOWNLOADING -> {
                handler.removeCallbacks(progressTicker)
                handler.post(progressTicker)
            }
            Download.STATE_COMPLETED -> {
                // A final 100 is sent first, because the ticker stops before it reaches 100.
                // Completion then carries options that now read Downloaded.
                listener.onProgress(sourceConfig, 100f)
                listener.onCompleted(sourceConfig, options())
            }
            Download.STATE_FAILED -> listener.onError(
                sourceConfig,
                OfflineErrorEvent(OfflineErrorCode.DownloadFailed, finalException?.message ?: "Download failed", finalException),
            )
            else -> Unit
        }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        if (download.request.id != id || released) return
        // The options are re-read from the index after removal, so the listener learns the new
        // state.
        listener.onOptionsAvailable(sourceConfig, options())
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 500L
    }
}
