/*
 * Watches the timeline state and, on each non-null timeline, looks up this source's manifest from
 * the adapter's current timeline. It then collects Widevine scheme data from the entries of the
 * manifest's secondary playlist. It emits a DrmDataParsed event carrying a PSSH box for each
 * scheme data not seen before. Seen data is remembered for the emitter's lifetime, so repeated
 * timeline updates do not re-emit it. Collection runs on a main scope created at construction, and
 * dispose cancels that scope.
 */
package com.bitmovin.player.core.drm

import androidx.media3.common.DrmInitData
import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.decoder.PlayerAdapter
import com.bitmovin.player.core.decoder.PlayerTimelineUtil
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.state.MediaConfigRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A helper class that parses the PSSH information from the HLS playlist tags and emits it to the event emitter.
 */
internal class DrmDataEmitter(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    config: MediaConfigRepository,
    private val eventEmitter: SourceEventEmitter,
    private val timelineProvider: PlayerAdapter,
) : DrmDataListener {

    /**
     * Grows for the emitter's lifetime and is never cleared. Membership uses SchemeData equality,
     * so equal data found again in a later timeline is skipped.
     */
    private val seenSchemeData = mutableListOf<DrmInitData.SchemeData>()
    private val scope = scopeProvider.createMainScope()

    init {
        config.playbackState
            .timeline
            .stateFlow
            .filterNotNull()
            .onEach {
                // The emitted timeline value itself is unused; the manifest comes from the
                // adapter's current timeline. A null manifest skips extraction for that update.
                PlayerTimelineUtil.getManifest(timelineProvider.getCurrentTimeline(), sourceId)
                    ?.let(::extractDrmData)
            }
            .launchIn(scope)
    }

    private fun extractDrmData(playlistPair: PlaylistPair) {
        // toSet removes duplicates within one pass before the comparison with seenSchemeData. For
        // example, a manifest holding two equal entries yields one event, not two.
        val drmInfos = playlistPair.secondaryPlaylist.r
            .flatMap {
                it.m?.let { drmInfo ->
                    DrmSchemeDataParser.getSchemeData(drmInfo, WidevineConfig.UUID)
                } ?: emptyList()
            }
            .toSet()
            .toList()

        val newSchemeData = mutableListOf<DrmInitData.SchemeData>()

        // find scheme data that was not seen before
        drmInfos.forEach {
            if (!seenSchemeData.contains(it)) newSchemeData.add(it)
        }

        // mark all scheme data as seen to avoid duplicate events
        newSchemeData.forEach {
            seenSchemeData.add(it)
            val data = it.data
            // Scheme data without a payload is still marked seen, but no event is emitted for it.
            if (data != null) {
                eventEmitter.emit(SourceEvent.DrmDataParsed(DrmData(data, DrmData.Type.PsshBox)))
            }
        }
    }

    override fun dispose() {
        // After cancellation, later timeline changes no longer trigger extraction.
        scope.cancel()
    }
}
