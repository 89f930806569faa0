/*
 * Samples the player's timeline state for one source, computes audio and video buffer amounts
 * through a fetcher, and publishes them to the repository. update runs on the main dispatcher: it
 * reads the current source id, builds a snapshot from the adapter, hands both to the fetcher on a
 * scheduler tied to the playback looper, then publishes the result back on main. The two
 * multi-period warnings are emitted together on the first update that sees a multi-period window,
 * and never again for this tracker instance.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.decoder.PlayerAdapter
import com.bitmovin.player.core.decoder.PlayerTimelineUtil
import com.bitmovin.player.core.events.EventEmitter
import com.bitmovin.player.core.playback.PlayerModule
import com.bitmovin.player.core.state.BufferLevelEvent
import com.bitmovin.player.core.state.MediaConfigRepository
import kotlinx.coroutines.withContext
import unnamed.bl9
import unnamed.od2
import unnamed.s2a

internal class BufferStateTracker(
    private val sourceId: String,
    private val stateHolder: MediaConfigRepository,
    private val scopeProvider: ScopeProvider,
    private val player: BufferLevelFetcher,
    private val playbackAdapter: PlayerAdapter,
    private val eventEmitter: EventEmitter,
    playerModule: PlayerModule,
) : ReloadTokenJob {

    /**
     * Set on the first multi-period update; nothing shown resets it.
     */
    private var initialized = false

    /**
     * Scheduler bound to the playback looper, used by computeBufferLevels so every fetcher call
     * runs on that thread.
     */
    private val bufferScope = playerModule.createHandlerScheduler(playbackAdapter.getPlaybackLooper())

    override suspend fun update() {
        // initialized is read and written only inside this main-dispatcher block.
        withContext(scopeProvider.dispatchers.main) {
            val currentSourceId = stateHolder.playbackState.sourceId.value
            // The snapshot is taken on main before switching threads, so all four fetch calls see
            // the same values.
            val snapshot = createSnapshot()

            val bufferLevels = computeBufferLevels(currentSourceId, snapshot)

            publishBufferLevels(bufferLevels)

            // The warnings are only emitted once per tracker
            if (snapshot.isMultiPeriod && !initialized) {
                // The flag is set before emitting, so the warnings go out once even if an emit
                // call triggers another update.
                initialized = true
                emitSeparateBufferWarning()
                emitBackwardUnsupportedWarning()
            }
        }
    }

    private fun createSnapshot(): BufferSnapshot {
        val timeline = playbackAdapter.currentTimeline
        // If the source has no window in the timeline, every snapshot field falls back to its
        // default: not multi-period, start 0, period position 0, not live.
        val window = PlayerTimelineUtil.findWindowForSource(timeline, sourceId)
        val period = window?.let { timeline.getPeriod(it.o, bl9.b()) }

        // With no window, both sides are null and compare equal, so the stream counts as
        // single-period.
        val isMultiPeriod = window?.o != window?.p

        val playerBufferedPosition = playbackAdapter.bufferedPosition

        val windowStartTime = window?.let {
            when (it.f) {
                -9223372036854775807L -> 0L // start time is unset
                else -> it.f
            }
        }
            ?: 0L

        // Without a period, the position defaults to 0.
        val periodPosition = period?.let { s2a.i0(it.e) } ?: 0L

        // True only when a window exists and both checks on it hold.
        val isLiveManifest = window?.d is od2 && window.a()

        return BufferSnapshot(
            isMultiPeriod,
            playerBufferedPosition,
            windowStartTime,
            periodPosition,
            isLiveManifest,
        )
    }

    private fun emitBackwardUnsupportedWarning() {
        eventEmitter.emit(
            SourceEvent.Warning(
                SourceWarningCode.General,
                "Reading backward buffer levels is currently not supported for multi-period streams.",
            ),
        )
    }

    private fun emitSeparateBufferWarning() {
        eventEmitter.emit(
            SourceEvent.Warning(
                SourceWarningCode.General,
                "Separate Audio & Video forward buffer levels currently aren't supported for multi-period streams." +
                    " Falling back to joint Audio & Video buffer level.",
            ),
        )
    }

    private fun publishBufferLevels(bufferLevels: BufferLevels) {
        // Both events carry this tracker's sourceId, while the fetched values were computed using
        // the currently playing source id.
        stateHolder.publish(BufferLevelEvent.Video(sourceId, bufferLevels.video))
        stateHolder.publish(BufferLevelEvent.Audio(sourceId, bufferLevels.audio))
    }

    /**
     * The fetcher receives the repository's current source id, not this tracker's own sourceId.
     */
    private suspend fun computeBufferLevels(currentSourceId: String, snapshot: BufferSnapshot): BufferLevels =
        withContext(bufferScope) {
            // The fetch calls run one after another, audio before video.
            val audio = BufferAmounts(
                forward = player.fetchAudioForward(currentSourceId, snapshot),
                backward = player.fetchAudioBackward(currentSourceId, snapshot),
            )

            val video = BufferAmounts(
                forward = player.fetchVideoForward(currentSourceId, snapshot),
                backward = player.fetchVideoBackward(currentSourceId, snapshot),
            )

            BufferLevels(audio, video)
        }
}
