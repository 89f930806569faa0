/*
 * Wraps the base download manager with a small pause/resume state machine whose result is
 * persisted through DownloadStateStore. pauseDownloads and resumeDownloads only start a
 * transition, and the manager registers itself as its own listener so it can finish them. onIdle
 * completes a pause by writing Suspended and notifying PauseResumeListeners. onDownloadChanged
 * completes a resume by writing Resumable. A custom internal handler lets downloads run only while
 * the license is valid, runs syncTasks on message 1001, and records DRM failures with their own
 * failure reason. Requirements are stored and watched through the shared RequirementsScheduler.
 */
package com.bitmovin.player.core.offline

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import androidx.media3.exoplayer.scheduler.Requirements
import com.bitmovin.player.core.errors.ExceptionUtils
import com.bitmovin.player.core.offline2.DownloadStatusMapper
import com.bitmovin.player.core.scheduler.DownloadStateStore
import com.bitmovin.player.core.scheduler.LicenseProvider
import com.bitmovin.player.core.scheduler.RequirementsScheduler
import com.bitmovin.player.core.offlinestate.DownloadState
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import unnamed.e53
import unnamed.i43
import unnamed.l33
import unnamed.u48
import unnamed.vs
import unnamed.wra

/**
 * A download manager which persists its paused/resumed state and notifies
 * [PauseResumeListener]s when downloads were suspended or resumed.
 */
internal open class OfflineDownloadManager(
    context: Context,
    indexWriter: wra,
    dataSourceFactory: e53,
    stateFile: File,
    licenseStoreFile: File,
    requirementsStoreFile: File
) : i43(context, indexWriter, dataSourceFactory), i43.c {
    /**
     * This property and the two below must be declared above the init block, because init reads
     * them through pauseDownloads and resumeDownloads.
     */
    private val persistence = DownloadStateStore(stateFile, licenseStoreFile, requirementsStoreFile)

    /**
     * None means no transition is pending. Paused waits for onIdle and Resumed waits for
     * onDownloadChanged. Every access goes through synchronized(this).
     */
    private var state = PlaybackState.None
    private var listeners = HashSet<PauseResumeListener>()

    /**
     * Restores the persisted choice at construction. A stored Suspended state starts a pause; any
     * other stored value starts a resume.
     */
    init {
        if (persistence.readState() == DownloadState.Suspended) {
            pauseDownloads()
        } else {
            resumeDownloads()
        }
        addListener(this)
    }

    private fun notifyPaused() {
        listeners.forEach { it.onPaused() }
    }

    private fun notifyResumed() {
        listeners.forEach { it.onResumed() }
    }

    open fun addStateListener(listener: PauseResumeListener): Boolean = listeners.add(listener)

    open fun removeStateListener(listener: PauseResumeListener): Boolean = listeners.remove(listener)

    companion object {
        // Both providers must be assigned before the code that reads them runs; otherwise lateinit
        // access throws UninitializedPropertyAccessException.
        internal lateinit var licenseProvider: LicenseProvider
        internal lateinit var requirementsProvider: RequirementsScheduler
    }

    fun requestSyncTasks() {
        // The counter is raised in the same step that posts the message, so it counts this queued
        // message.
        pendingMessages++
        // 1001 is handled by OfflineDownloadHandler.handleCustomMessage
        internalHandler.sendEmptyMessage(1001)
    }

    override fun createInternalHandler(
        thread: HandlerThread,
        indexWriter: wra,
        dataSourceFactory: e53,
        handler: Handler
    ): i43.b {
        return OfflineDownloadHandler(
            thread,
            indexWriter,
            dataSourceFactory,
            handler,
            maxParallelDownloads,
            minRetryCount,
            downloadsPaused,
            licenseProvider,
        )
    }

    override fun createRequirementsWatcher(context: Context, requirementsListener: u48.b, requirements: Requirements): u48 {
        return requirementsProvider.createTask(context, requirementsListener)
    }

    fun release() {
        persistence.release()
    }

    class OfflineDownloadHandler(
        thread: HandlerThread,
        indexWriter: wra,
        dataSourceFactory: e53,
        handler: Handler,
        maxConcurrentDownloads: Int,
        minRetryCount: Int,
        downloadsPaused: Boolean,
        private val licenseProvider: LicenseProvider,
    ) : i43.b(thread, indexWriter, dataSourceFactory, handler, maxConcurrentDownloads, minRetryCount, downloadsPaused) {

        /**
         * The license is checked first, so the base check runs only while the license is valid.
         */
        override fun canDownloadsRun() = licenseProvider.isLicenseValid() && super.canDownloadsRun()

        override fun handleCustomMessage(message: Message) {
            if (message.what == 1001) {
                syncTasks()
            } else {
                super.handleCustomMessage(message)
            }
        }

        /**
         * Replaces the stopped download with a final copy. The copy keeps the other fields, sets
         * its time to now, and chooses a state and failure reason from error: null gives 3/0, a
         * DRM error gives 4/1001, and any other error gives 4/1.
         */
        override fun onDownloadTaskStopped(taskDownload: l33, error: Exception?) {
            val finalDownload = l33(
                taskDownload.a,
                // 3: completed, 4: failed
                if (error == null) 3 else 4,
                taskDownload.c,
                System.currentTimeMillis(),
                taskDownload.e,
                taskDownload.f,
                // 0: no failure, 1001: custom reason, 1: unknown
                when {
                    error == null -> 0
                    ExceptionUtils.isDrmError(error) -> 1001
                    else -> 1
                },
                taskDownload.h
            )

            // The download is dropped from the in-memory list before the index is written. A
            // failed write is only logged, and the main-thread message is still sent.
            downloads.removeAt(getDownloadIndex(finalDownload.a.h))
            try {
                downloadIndex.putDownload(finalDownload)
            } catch (e: IOException) {
                vs.f("PlayerCore", "Failed to update index.", e)
            }
            // Message 3 carries a new ArrayList copy of the remaining downloads, so later changes
            // to the handler's list do not reach the receiver.
            val message = mainHandler.obtainMessage(
                3,
                i43.a(
                    finalDownload,
                    false,
                    ArrayList<l33>(downloads),
                    error
                )
            )
            message.sendToTarget()
        }

        companion object
    }

    /**
     * This listener callback and the empty ones below do nothing. Of these callbacks, only
     * onDownloadChanged and onIdle act.
     */
    override fun onRequirementsStateChanged(
        downloadManager: i43?,
        requirements: Requirements?,
        notMetRequirements: Int
    ) {}

    override fun onWaitingForRequirementsChanged(downloadManager: i43?, waitingForRequirements: Boolean) {}

    /**
     * Runs on every download change. The first change after a resume finishes that resume, and
     * only downloads in state 3 update the completion counters and stored status.
     */
    override fun onDownloadChanged(
        downloadManager: i43,
        download: l33,
        finalException: Exception?
    ) {
        synchronized(this) {
            if (state == PlaybackState.Resumed) {
                state = PlaybackState.None
                persistence.writeState(DownloadState.Resumable)
                notifyResumed()
            }
        }

        // 3: completed
        if (download.b == 3) {
            persistence.onDownloadCompleted()
            persistence.writeDownloadStatus(DownloadStatusMapper.map(download))
        }
    }

    override fun onDownloadRemoved(downloadManager: i43?, download: l33?) {}

    override fun onInitialized(downloadManager: i43?) {}

    override fun onDownloadsPausedChanged(downloadManager: i43?, downloadsPaused: Boolean) {}

    /**
     * Finishes a pending pause only once the manager goes idle, so Suspended is persisted after
     * the downloads have stopped.
     */
    override fun onIdle(downloadManager: i43) {
        synchronized(this) {
            if (state == PlaybackState.Paused) {
                state = PlaybackState.None
                persistence.writeState(DownloadState.Suspended)
                notifyPaused()
            }
        }
    }

    /**
     * Trace: from None with downloads running, state becomes Paused and the base pauses. A repeat
     * call while Paused returns. A call while Resumed cancels the pending resume (back to None)
     * and still pauses the base.
     */
    override fun pauseDownloads() {
        synchronized(this) {
            val nextStatus = when (state) {
                PlaybackState.None -> {
                    if (downloadsPaused) {
                        return
                    }
                    PlaybackState.Paused
                }

                PlaybackState.Resumed -> PlaybackState.None
                PlaybackState.Paused -> return
            }
            state = nextStatus
            super.pauseDownloads()
        }
    }

    /**
     * Mirror of pauseDownloads. From None, resuming goes ahead only if downloads are paused;
     * otherwise the call returns without changing anything. A call while Paused cancels the
     * pending pause and resumes the base.
     */
    override fun resumeDownloads() {
        synchronized(this) {
            val nextStatus = when (state) {
                PlaybackState.None -> {
                    if (!downloadsPaused) {
                        return
                    }
                    PlaybackState.Resumed
                }

                PlaybackState.Resumed -> return
                PlaybackState.Paused -> PlaybackState.None
            }
            state = nextStatus
            super.resumeDownloads()
        }
    }

    /**
     * Requirements are handed to the scheduler instead of being stored here, and getRequirements
     * reads them back from the same provider.
     */
    override fun setRequirements(requirements: Requirements) {
        requirementsProvider.schedule(requirements, context)
    }

    override fun getRequirements(): Requirements {
        return requirementsProvider.getRequirements()
    }

    /**
     * The watcher is stored in the base field before its start() result is passed to the
     * two-argument onRequirementsStateChanged.
     */
    fun startRequirementsWatcher() {
        val requirementsWatcher = createRequirementsWatcher(context, requirementsListener, getRequirements())
        this.requirementsWatcher = requirementsWatcher
        onRequirementsStateChanged(requirementsWatcher, requirementsWatcher.start())
    }

    /**
     * Both counts are read from the persisted store, not from the in-memory download list.
     */
    open fun getPendingCount(): Int = persistence.pendingCount()
    open fun getCachedCount(): Int = persistence.cachedCount()
}
