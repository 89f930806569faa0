/*
 * Wraps Media3's DownloadService around the download manager of the most recently used storage
 * folder and turns each Media3 download into a BitmovinDownloadState for subclasses. The
 * foreground notification and the state-change hook both go through stateOf, which looks the
 * content up in OfflineDownloads' registry by download id. Downloads whose id was never registered
 * in this process get a placeholder content.
 */
package com.bitmovin.player.offline.service

import android.app.Notification
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.NotificationUtil
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.offline.OfflineDownloads
import com.bitmovin.player.offline.OfflineContent

/**
 * Runs the downloads of the offline content managers in the foreground. Subclasses supply the
 * notification ([getForegroundNotification]) and may follow each download ([onTaskStateChanged]).
 */
abstract class BitmovinDownloadService :
    DownloadService(FOREGROUND_NOTIFICATION_ID, DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL) {
    private val taskListener = object : DownloadManager.Listener {
        // Every change of any download in the manager is forwarded, not only those of one content.
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) =
            onTaskStateChanged(stateOf(download))
    }

    override fun onCreate() {
        super.onCreate()
        // downloadManager resolves through getDownloadManager, so the listener goes on the manager
        // of the folder used last when the service is created.
        downloadManager.addListener(taskListener)
    }

    override fun onDestroy() {
        downloadManager.removeListener(taskListener)
        super.onDestroy()
    }

    /**
     * Falls back to the "offline" folder under the app's files folder before any content manager
     * has picked a folder.
     */
    override fun getDownloadManager(): DownloadManager = OfflineDownloads.currentManager(this)

    /**
     * With no scheduler, nothing here restarts downloads while the service is not running.
     */
    override fun getScheduler(): Scheduler? = null

    /**
     * Media3's list is mapped to states and handed to the overridable variant below.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        getForegroundNotification(downloads.map(::stateOf).toTypedArray())

    /** The notification shown while downloads run: by default a plain one; subclasses give their own. */
    open fun getForegroundNotification(downloadStates: Array<BitmovinDownloadState>): Notification {
        NotificationUtil.createNotificationChannel(this, CHANNEL_ID, android.R.string.untitled, 0, NotificationUtil.IMPORTANCE_LOW)
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle("Downloads")
            .setProgress(100, downloadStates.firstOrNull()?.percentDownloaded?.toInt()?.coerceAtLeast(0) ?: 0, downloadStates.isEmpty())
            .setOngoing(true)
            .build()
    }

    /** Called when a download changes state. */
    open fun onTaskStateChanged(downloadState: BitmovinDownloadState) {}

    private fun stateOf(download: Download): BitmovinDownloadState {
        val id = download.request.id
        // The placeholder has an empty folder and a progressive source built from the request URI.
        val content = OfflineDownloads.content(id) ?: OfflineContent(id, "", SourceConfig(download.request.uri.toString(), SourceType.Progressive))
        // Unlike the content manager, this mapping ignores whether the manager is paused, so a
        // queued download counts as Downloading.
        val state = when (download.state) {
            Download.STATE_COMPLETED -> OfflineOptionEntryState.Downloaded
            Download.STATE_FAILED -> OfflineOptionEntryState.Failed
            Download.STATE_REMOVING -> OfflineOptionEntryState.Deleting
            Download.STATE_STOPPED -> OfflineOptionEntryState.Suspended
            else -> OfflineOptionEntryState.Downloading
        }
        // The percentage is passed on unclamped and may be -1.
        return BitmovinDownloadState(content, id, state, download.percentDownloaded)
    }

    private companion object {
        const val FOREGROUND_NOTIFICATION_ID = 0x0FF1
        const val CHANNEL_ID = "offline_downloads"
    }
}
