/*
 * Keeps per-stream download states for offline content and turns the user's option selections into
 * download requests and delete keys. getOptions reads track groups from the download helper,
 * merges formats that share a track key, and builds video, audio and text option entries that
 * carry each key's stored state. Download updates and removals are dispatched by the request's
 * MIME type. They rewrite the states in the lazily created DownloadStateStore and decide whether
 * to signal finished or canceled. The store is shared by all of this code and is emptied on
 * release.
 */
package com.bitmovin.player.core.offline2

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.datasource.a.a_2
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.download.DownloadMetadataEncoder
import com.bitmovin.player.core.download.TrackKey
import com.bitmovin.player.core.event.SourceWarningListener
import com.bitmovin.player.core.offline.DownloadHelperFactory
import com.bitmovin.player.core.options.AudioOptionEntry
import com.bitmovin.player.core.options.CompositeOptions
import com.bitmovin.player.core.options.OfflineContentEntry
import com.bitmovin.player.core.options.OfflineOptionEntryImpl
import com.bitmovin.player.core.options.StreamOptionEntry
import com.bitmovin.player.core.options.TextOptionEntry
import com.bitmovin.player.core.options.map
import com.bitmovin.player.core.playback.MimeType
import com.bitmovin.player.core.tracking.DownloadTrack
import com.bitmovin.player.offline.OfflineContent
import com.google.common.collect.ImmutableList
import unnamed.Download
import unnamed.ErrorLog
import unnamed.MimeTypeResolver
import unnamed.PartitionedTracks
import unnamed.TrackGroup2
import unnamed.TrackGroupArray

internal class OfflineDownloadHandler(
    sourceEntry: OfflineContent,
    contentId: String,
    context: Context,
    contentType: MimeType,
    warningListener: SourceWarningListener,
) : AbstractDownloadManager(
    sourceEntry,
    contentId,
    context,
    contentType.mimeType,
    warningListener,
) {

    /**
     * Stays null until getStateStore first runs, so read it through that method rather than this
     * field.
     */
    private var stateStore: DownloadStateStore? = null

    /**
     * Stream keys of option entries whose action is Download; getDownloadRequests turns each one
     * into its own request.
     */
    private fun downloadEntries(contentOptions: OfflineContentOptions) = contentOptions
        .map()
        .filterMapEntries(OfflineOptionEntryAction.Download)

    /**
     * Stream keys of entries marked Delete, which getDeleteKeys appends after the keys from the
     * base class.
     */
    private fun deleteEntries(contentOptions: OfflineContentOptions) = contentOptions
        .map()
        .filterMapEntries(OfflineOptionEntryAction.Delete)

    /**
     * Used when a DASH, HLS or SmoothStreaming download is removed. Returns whether the removal
     * should be reported: true when the request had no stream keys, otherwise true only if at
     * least one of its keys was in a state other than NotDownloaded beforehand.
     */
    private fun updateEntryStates(download: Download): Boolean {
        val keys = download.request.streamKeys

        // A request without stream keys is handled as covering the whole content, so every stored
        // state is dropped and the overall state is reset as well.
        if (keys.isEmpty()) {
            // Reset all and set to not downloaded
            getStateStore().clear()
            state = OfflineOptionEntryState.NotDownloaded

            return true
        }

        // This is checked before the reset below, since checking afterwards would always give
        // false. Example: key A in any other state plus key B in NotDownloaded gives true.
        val isAcceptable = keys.map { getStateStore().getState(it) }
            .any { it != OfflineOptionEntryState.NotDownloaded }

        // Clear out state
        keys.forEach { getStateStore().setState(it, OfflineOptionEntryState.NotDownloaded) }

        return isAcceptable
    }

    /**
     * Moves each affected stream key to the state that resolveState derives from its current state
     * and the download's state. Returns true when at least one key actually changed.
     */
    private fun applySelectionStates(download: Download): Boolean {
        val storedStreamKeys = download.request.streamKeys.toMutableList()

        // With no stored keys, every stream key from the current options is updated instead. Each
        // entry is cast to StreamOptionEntry, so another entry type would throw here.
        val keys = if (storedStreamKeys.isEmpty()) {
            val entries = getOptions().map()
            entries.map { (it as StreamOptionEntry).streamKey }.toMutableList()
        } else {
            storedStreamKeys
        }

        var isAcceptable = false

        for (key in keys) {
            val currentState = getStateStore().getState(key)
            val nextState = resolveState(currentState, download.state)
            // The next state is computed and stored for every key even after a change has been
            // found. Example: key A unchanged and key B changed gives true, and both keys are
            // written.
            isAcceptable = isAcceptable || currentState != nextState
            getStateStore().setState(key, nextState)
        }

        return isAcceptable
    }

    /**
     * Stores the state of each track that applyDownloadState did not handle itself, keyed by its
     * StreamKey. Tracks whose info is not a StreamKey all share the null key and are then dropped.
     * For duplicate keys the later track wins, because associate keeps the last value.
     */
    override fun onTracksReady(tracks: Array<DownloadTrack>) {
        tracks.asSequence()
            .filterNot { applyDownloadState(it) }
            .associate { (it.info as? StreamKey) to stateFromCode(it.state) }
            .filterKeys { it != null }
            .mapKeys { it.key!! }
            .forEach { (key, value) -> getStateStore().setState(key, value) }
    }

    /**
     * The base handling runs first. The outcome then depends on the MIME type: DASH, HLS and
     * SmoothStreaming update per-stream-key states, WebVTT goes through updateState, and any other
     * type is ignored.
     */
    override fun onDownloadUpdated(download: Download) {
        super.onDownloadUpdated(download)
        val request = download.request
        val id = request.id
        val contentType = request.mimeType

        val isAcceptableDownload = when {
            contentType == MimeType.Dash.mimeType || contentType == MimeType.Hls.mimeType ||
                contentType == MimeType.SmoothStreaming.mimeType -> {
                applySelectionStates(download)
            }

            contentType == MimeType.TextMimeType.WebVtt.mimeType -> updateState(download)

            else -> false
        }

        // Finish is signalled only when a state changed and the download state is not 3.
        if (isAcceptableDownload && download.state != 3) {
            notifyFinished()
        }
    }

    /**
     * The base removal runs before any state is touched. An unknown MIME type ends here without
     * any notification. So does a streaming removal that changed nothing, or a WebVTT one where
     * resetStateChanged returns false.
     */
    override fun removeDownload(download: Download) {
        val id = download.request.id
        super.removeDownload(download)

        val contentType = download.request.mimeType

        val isUnacceptableDelete = when {
            contentType == MimeType.Dash.mimeType || contentType == MimeType.Hls.mimeType ||
                contentType == MimeType.SmoothStreaming.mimeType -> !updateEntryStates(download)

            contentType == MimeType.TextMimeType.WebVtt.mimeType -> !resetStateChanged()
            else -> true
        }

        if (isUnacceptableDelete) {
            return
        }

        // Whether an accepted removal counts as finished or canceled depends only on the tracker's
        // completion.
        if (getTracker().isComplete()) {
            notifyFinished()
        } else {
            notifyCanceled()
        }
    }

    override fun setup() { }

    /**
     * The store is cleared rather than discarded, so getStateStore returns the same instance
     * afterwards.
     */
    override fun release() {
        super.release()
        getStateStore().clear()
    }

    /**
     * Creates the store on the first call and returns that same instance on every later call.
     */
    fun getStateStore(): DownloadStateStore {
        return stateStore ?: DownloadStateStore().also { stateStore = it }
    }

    /**
     * Logs and returns null when not prepared. Otherwise the entries are built from track groups
     * taken from the download helper, and each entry carries the state stored for its key.
     */
    override fun getOptions(): OfflineContentEntry? {
        return if (isPrepared()) {
            val state = createTrackState()

            val groups = with(getDownloadHelper()) {
                b()
                j[0]
            }

            // This is an identity check against the EMPTY constant. An empty array that is a
            // different instance goes to partitionTracks instead and yields empty video, audio and
            // text lists.
            if (groups === TrackGroupArray.EMPTY) {
                // No track groups: a single entry stands for the whole content
                val entry = getStateStore().getState(StreamKey(0, 0, 0))
                createPlaceholderTrack(entry, state)
            } else {
                // Tracks are partitioned with id 0, which becomes the first component of every
                // TrackKey built for them.
                val offlineTracks = partitionTracks(groups, 0)
                val (video, audio, text) = offlineTracks
                CompositeOptions(video, audio, text, state)
            }
        } else {
            ErrorLog.log("DownloadHandler not prepared")
            null
        }
    }

    /**
     * Starts from the base class's requests and appends one request per entry marked Download,
     * each holding a single stream key. Its id comes from getStreamKeyId, the same value
     * getDeleteKeys produces for that key, so a later delete can address exactly that request.
     */
    override fun getDownloadRequests(options: OfflineContentOptions): List<DownloadRequest> {
        val downloadEntries = downloadEntries(options)
        val superRequests = super.getDownloadRequests(options)
        val requests = ArrayList(superRequests)

        // Encoded once and attached to every request added below.
        val metadata = DownloadMetadataEncoder.encode(getOfflineContent())

        downloadEntries.forEach {
            val id = getStreamKeyId(it)
            val uri = getSourceUri()
            val mimeType = MimeTypeResolver.resolve(getContentId())
            val streamKeys = listOf(it)
            val request = DownloadRequest(
                id,
                uri,
                mimeType,
                streamKeys ?: ImmutableList.of(),
                null,
                null,
                metadata,
            )
            requests.add(request)
        }

        return requests
    }

    /**
     * Walks every group and track in order, keeping only track types listed by
     * getSupportedTrackTypes and tracks with a non-null key. Collisions are resolved by type
     * priority. Example: an audio format followed by a video format on the same key leaves the
     * video one, and in the reverse order the video one stays too. Two text formats on one key
     * leave the later one. The linked map keeps the order in which keys first appeared even when a
     * value is replaced.
     */
    @Synchronized
    private fun collectFormats(id: Int, groups: TrackGroupArray): Map<TrackKey, Format> {
        val out = linkedMapOf<TrackKey, Format>()

        for (groupIndex in 0 until groups.length) {
            val group = groups[groupIndex]
            for (trackIndex in 0 until group.length) {
                val format = group.formats[trackIndex]
                val type = format.getTrackType()
                val supports = type in getSupportedTrackTypes()

                if (supports) {
                    val key = buildTrackKey(id, trackIndex, group, format)
                    if (key != null) {
                        val current = out[key]
                        if (current == null) {
                            out[key] = format
                        } else {
                            val currentType = current.getTrackType()
                            // On a shared key a text format gives way to any other, an audio format to a video one
                            if (currentType == C.TRACK_TYPE_TEXT ||
                                currentType == C.TRACK_TYPE_AUDIO && type == C.TRACK_TYPE_VIDEO
                            ) {
                                out[key] = format
                            }
                        }
                    }
                }
            }
        }

        return out
    }

    /**
     * Returns null when the helper yields no stream key for this track, which makes collectFormats
     * skip it. Otherwise the group and stream indices come from that stream key and the type comes
     * from the format.
     */
    @Synchronized
    private fun buildTrackKey(id: Int, trackIndex: Int, group: TrackGroup2, format: Format): TrackKey? {
        return getDownloadHelper().let {
            val key = it.getStreamKey(id, group, trackIndex)

            key?.let { streamKey ->
                TrackKey(id, streamKey.groupIndex, streamKey.streamIndex, format.getTrackType())
            }
        }
    }

    /**
     * Creates the [DownloadHelper] used to build the [DownloadRequest]s.
     *
     * @param dataSourceFactory The factory used to create data sources
     * @param context
     *
     * @return downloadHelper instance.
     */
    override fun createDownloadHelper(
        dataSourceFactory: a_2,
        context: Context,
    ): DownloadHelper = DownloadHelperFactory.createHelperWithDataSource(
        getSourceUri(),
        getContentId(),
        context,
        dataSourceFactory,
    )

    /**
     * Base delete keys followed by one id per entry marked Delete, built with the same
     * getStreamKeyId that getDownloadRequests uses for request ids.
     */
    override fun getDeleteKeys(options: OfflineContentOptions): List<String> {
        val deleteEntries = deleteEntries(options)
        val superEntries = super.getDeleteKeys(options)
        val entries = ArrayList(superEntries)

        deleteEntries.forEach { key ->
            val keyValue = getStreamKeyId(key)
            entries.add(keyValue)
        }

        return entries
    }

    /**
     * Sorts the merged formats into video, audio and text entries, each given the state stored for
     * its key. Formats of any other type are left out, and the order within each list follows
     * collectFormats.
     */
    @Synchronized
    private fun partitionTracks(
        groups: TrackGroupArray,
        id: Int,
    ): PartitionedTracks<OfflineOptionEntryImpl, AudioOptionEntry, TextOptionEntry> {
        val videoFormats = arrayListOf<OfflineOptionEntryImpl>()
        val audioFormats = arrayListOf<AudioOptionEntry>()
        val textFormats = arrayListOf<TextOptionEntry>()

        val formatsMap = collectFormats(id, groups)

        formatsMap.forEach { (key, format) ->
            val state = getStateStore().getState(key)
            when (format.getTrackType()) {
                C.TRACK_TYPE_AUDIO -> {
                    audioFormats.add(
                        AudioOptionEntry(
                            format.a,
                            format.j,
                            format.n,
                            format.k,
                            format.d,
                            format.C,
                            format.D,
                            key,
                            state,
                        ),
                    )
                }

                C.TRACK_TYPE_VIDEO -> {
                    videoFormats.add(
                        OfflineOptionEntryImpl(
                            format.a,
                            format.j,
                            format.n,
                            format.k,
                            format.d,
                            format.u,
                            format.v,
                            format.w,
                            key,
                            state,
                        ),
                    )
                }

                C.TRACK_TYPE_TEXT -> {
                    textFormats.add(
                        TextOptionEntry(
                            format.a,
                            format.j,
                            format.n,
                            format.k,
                            format.d,
                            key,
                            state,
                        ),
                    )
                }
            }
        }

        return PartitionedTracks(videoFormats, audioFormats, textFormats)
    }
}
