/*
 * Keeps the track list stored in an offline content's download directory in step with the stream
 * keys of a download. The two queue methods post work to the handler. On the handler, stream keys
 * are turned into track infos by mime type, and the stored tracks are read, then filtered or
 * merged, then written back. Prepare drops stored tracks whose info matches a resolved source.
 * Update swaps matching tracks for fresh ones that carry the download's stop reason. Read and
 * write failures are printed and not passed on.
 */
package com.bitmovin.player.core.offlinedownload

import android.os.Handler
import androidx.media3.common.StreamKey
import com.bitmovin.player.core.downloadtrack.DownloadStorage
import com.bitmovin.player.core.downloadtrack.DownloadTrack
import com.bitmovin.player.core.downloadtrack.DownloadTrackInfo
import com.bitmovin.player.core.downloadtrack.Mp4DownloadTrackInfo
import com.bitmovin.player.core.downloadtrack.SuccessfulDownloadTrack
import com.bitmovin.player.core.offlinecontent.OfflineConstants
import com.bitmovin.player.core.offlinecontent.OfflineContentHelper
import com.bitmovin.player.core.playback.MimeType
import com.bitmovin.player.core.playback.MimeType.TextMimeType
import com.bitmovin.player.core.playback.MimeType.VideoMimeType
import com.bitmovin.player.core.trackkey.DashTrackKey
import com.bitmovin.player.core.trackkey.HlsTrackKey
import com.bitmovin.player.core.trackkey.SmoothTrackKey
import com.bitmovin.player.offline.OfflineContent
import java.io.IOException
import unnamed.Download

/**
 * Keeps the [DownloadTrack]s stored for an [OfflineContent] in line with the
 * stream keys of its [Download]s. All storage work runs on the given [Handler].
 */
class DownloadTrackManager(
    private val handler: Handler,
) {

    companion object {
        /**
         * Runs on the handler thread. It reads the stored tracks, removes each one whose info
         * equals a resolved source, and writes the rest back. Example: stored A and B with sources
         * A and C leave only B stored.
         */
        private fun prepareDownloadTracks(
            offlineContent: OfflineContent,
            downloadTrackManager: DownloadTrackManager,
            download: Download
        ) {
            val downloadStorage = DownloadStorage(OfflineContentHelper.downloadDirectory(offlineContent))

            val info = downloadTrackManager.resolveTrackSources(download)

            try {
                // If this read throws, the IOException skips the write below, so nothing is
                // written.
                val currentTracks = downloadStorage.readTracks(*OfflineConstants.trackOptions)

                val trackSyncResults = if (info.isEmpty()) {
                    // No track sources are known for the download, so all stored tracks are dropped
                    currentTracks.toMutableList().apply {
                        clear()
                    }
                } else {
                    currentTracks.toMutableList().apply {
                        // Tracks are matched by equality of their info objects, so this filter
                        // depends on how those info classes implement equals.
                        removeAll(KeyContainsPredicate(info))
                    }
                }
                downloadStorage.writeTracks(*trackSyncResults.toTypedArray())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * Runs on the handler thread. It builds fresh tracks from the download, then either
         * refreshes the stop reason of every stored track or merges the fresh tracks in. Finally
         * it writes the whole list back.
         */
        private fun updateDownloadTracks(
            offlineContent: OfflineContent,
            downloadTrackManager: DownloadTrackManager,
            download: Download,
        ) {
            val downloadStorage = DownloadStorage(OfflineContentHelper.downloadDirectory(offlineContent))
            val freshTrackEntries = downloadTrackManager.buildTracks(download)

            try {
                val currentTrackEntries = downloadStorage.readTracks(*OfflineConstants.trackOptions).toMutableList()
                val trackSyncResults = if (freshTrackEntries.isEmpty()) {
                    // No fresh tracks are built when the mime type is not supported. In that case
                    // the stored tracks are kept and each one only takes the download's current
                    // stop reason.
                    currentTrackEntries.apply { forEach { entry -> entry.updateStopReason(download.stopReason) }  }
                } else {
                    downloadTrackManager.mergeTracks(currentTrackEntries, freshTrackEntries)
                }

                downloadStorage.writeTracks(*trackSyncResults.toTypedArray())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        /**
         * HLS and Smooth keys keep the group and stream index, and only DASH keys also keep the
         * period index. All three carry the identifier from StreamKeyIdentifiers.
         */
        fun toHlsTrackKey(key: StreamKey): HlsTrackKey {
            return HlsTrackKey(
                key.groupIndex,
                key.streamIndex,
                StreamKeyIdentifiers.identifier(key),
            )
        }

        fun toDashTrackKey(key: StreamKey): DashTrackKey {
            return DashTrackKey(
                key.periodIndex,
                key.groupIndex,
                key.streamIndex,
                StreamKeyIdentifiers.identifier(key),
            )
        }

        fun toSmoothTrackKey(key: StreamKey): SmoothTrackKey {
            return SmoothTrackKey(
                key.groupIndex,
                key.streamIndex,
                StreamKeyIdentifiers.identifier(key),
            )
        }

        /**
         * Static entry point for Java callers. Unlike queueUpdate, it runs the update directly on
         * the calling thread.
         */
        @JvmStatic
        fun postDownloadTracks(
            offlineContent: OfflineContent,
            downloadTrackManager: DownloadTrackManager,
            download: Download
        ) {
            updateDownloadTracks(offlineContent, downloadTrackManager, download)
        }
    }

    /**
     * Posting to the handler makes prepare and update work run on its thread, in the order it was
     * queued.
     */
    fun queuePrepare(offlineContent: OfflineContent, download: Download) {
        handler.post { prepareDownloadTracks(offlineContent, this, download) }
    }

    fun queueUpdate(offlineContent: OfflineContent, download: Download) {
        handler.post { postDownloadTracks(offlineContent, this, download) }
    }

    /**
     * Each resolved track source becomes a track tagged with the download's current stop reason.
     */
    private fun buildTracks(download: Download): List<DownloadTrack> {
        return resolveTrackSources(download).map { DownloadTrack(it, download.stopReason) }
    }

    /**
     * Stream keys are converted according to the request mime type. Mp4 and WebVtt requests ignore
     * stream keys and yield one fixed entry, and any other mime type yields an empty list.
     */
    private fun resolveTrackSources(download: Download): List<DownloadTrackInfo> {
        return when (download.request.mimeType) {
            MimeType.Dash.mimeType -> {
                download.request.streamKeys.map {
                    toDashTrackKey(it)
                }
            }
            MimeType.Hls.mimeType -> {
                download.request.streamKeys.map {
                    toHlsTrackKey(it)
                }
            }
            MimeType.SmoothStreaming.mimeType -> {
                download.request.streamKeys.map {
                    toSmoothTrackKey(it)
                }
            }
            VideoMimeType.Mp4.mimeType -> {
                listOf(Mp4DownloadTrackInfo())
            }
            TextMimeType.WebVtt.mimeType -> {
                listOf(SuccessfulDownloadTrack())
            }
            else -> listOf()
        }
    }

    /**
     * Mutates and returns the given list: stored tracks that share info with a fresh track are
     * removed, then all fresh tracks are appended. Example: stored [A, B] and fresh [A', C] give
     * [B, A', C].
     */
    private fun mergeTracks(
        currentTrackEntries: MutableList<DownloadTrack>,
        freshTrackEntries: List<DownloadTrack>
    ): MutableList<DownloadTrack> {
        currentTrackEntries.removeAll(DuplicateTrackPredicate(freshTrackEntries))

        currentTrackEntries.addAll(freshTrackEntries)
        return currentTrackEntries
    }

    /**
     * Matches a track when its info is one of the given keys. It is used with removeAll.
     */
    private class KeyContainsPredicate(private val keys: List<DownloadTrackInfo>) :
        (DownloadTrack) -> Boolean {
        override fun invoke(track: DownloadTrack): Boolean {
            return keys.contains(track.info)
        }
    }

    /**
     * Matches a stored track when any fresh track has equal info, whatever its stop reason.
     */
    private class DuplicateTrackPredicate(private val tracks: List<DownloadTrack>) :
        (DownloadTrack) -> Boolean {

        override fun invoke(track: DownloadTrack): Boolean {
            return tracks.any { track2 -> track2.info == track.info }
        }
    }
}
