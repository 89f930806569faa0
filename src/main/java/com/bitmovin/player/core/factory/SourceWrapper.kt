package com.bitmovin.player.core.factory

import android.os.Handler
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import unnamed.DataSourceFactory
import unnamed.MediaTimeline
import unnamed.MemoryAllocator
import unnamed.PlayerIdentifier
import unnamed.TransferListenerHolder

/**
 * Wraps a [MediaSource] and forwards calls to it.
 * In addition, it informs the [SourceWrapperListener] when the source is prepared, released or its
 * timeline changes, transforms the [MediaTimeline] with the [timelineTransform] and lets the
 * [MediaPeriodManager] create and release periods.
 *
 * @param wrappedSource The underlying [MediaSource] to forward calls to.
 * @param periodManager The [MediaPeriodManager] that creates and releases the periods.
 * @param sourceListener The [SourceWrapperListener] to inform about source calls.
 * @param timelineTransform The transformation to apply to the [MediaTimeline] received from the [wrappedSource].
 */
internal class SourceWrapper(
    private val wrappedSource: MediaSource,
    private val periodManager: MediaPeriodManager,
    private val sourceListener: SourceWrapperListener,
    private val timelineTransform: (MediaTimeline) -> MediaTimeline,
) : MediaSource {
    /**
     * Set in prepareSource. Calling releaseSource before prepareSource throws because this
     * lateinit is still unset.
     */
    private lateinit var internalCaller: MediaSource.MediaSourceCaller

    /**
     * Media item updates are refused, so updateMediaItem is never expected to do anything.
     */
    override fun canUpdateMediaItem(mediaItem: DataSourceFactory) = false

    override fun updateMediaItem(mediaItem: DataSourceFactory) {
    }

    override fun getMediaItem(): DataSourceFactory = wrappedSource.mediaItem

    override fun prepareSource(
        caller: MediaSource.MediaSourceCaller,
        mediaTransferListener: TransferListenerHolder?,
        playerId: PlayerIdentifier,
    ) {
        // Every timeline from the wrapped source goes through forwardSourceInfo before the outer
        // caller sees it.
        internalCaller = MediaSource.MediaSourceCaller { source, timeline ->
            forwardSourceInfo(source, timeline, caller)
        }
        wrappedSource.prepareSource(internalCaller, mediaTransferListener, playerId)
        // The listener is told about the source only after the wrapped source has been asked to
        // prepare.
        sourceListener.onSourceCreated(this)
    }

    override fun enable(caller: MediaSource.MediaSourceCaller) {
        wrappedSource.enable(caller)
    }

    override fun disable(caller: MediaSource.MediaSourceCaller) {
        wrappedSource.disable(caller)
    }

    override fun addEventListener(
        handler: Handler,
        eventListener: MediaSourceEventListener,
    ) {
        wrappedSource.addEventListener(handler, eventListener)
    }

    override fun removeEventListener(eventListener: MediaSourceEventListener) {
        wrappedSource.removeEventListener(eventListener)
    }

    override fun createPeriod(
        id: MediaSource.MediaPeriodId,
        allocator: MemoryAllocator,
        startPositionUs: Long,
    ): ManagedMediaPeriod {
        // The manager owns the period. It is created first and then fetched by the same id, which
        // is why a ManagedMediaPeriod is returned.
        periodManager.createPeriod(id, allocator, startPositionUs)
        return periodManager.getPeriod(id)
    }

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        periodManager.releasePeriod(mediaPeriod)
    }

    override fun releaseSource(caller: MediaSource.MediaSourceCaller) {
        // The wrapped source was prepared with `internalCaller`, so it is released with it as well.
        wrappedSource.releaseSource(internalCaller)
        sourceListener.onSourceReleased(this)
    }

    override fun addDrmEventListener(
        handler: Handler,
        eventListener: DrmSessionEventListener,
    ) {
        wrappedSource.addDrmEventListener(handler, eventListener)
    }

    override fun removeDrmEventListener(eventListener: DrmSessionEventListener) {
        wrappedSource.removeDrmEventListener(eventListener)
    }

    override fun maybeThrowSourceInfoRefreshError() {
        wrappedSource.maybeThrowSourceInfoRefreshError()
    }

    override fun getInitialTimeline(): MediaTimeline? {
        // The initial timeline is transformed the same way as refreshed ones. A null initial
        // timeline stays null.
        return wrappedSource.initialTimeline?.let { transformTimeline(it) }
    }

    /**
     * Always reports a single window, whatever the wrapped source would report.
     */
    override fun isSingleWindow() = true

    private fun transformTimeline(timeline: MediaTimeline) = timelineTransform(timeline)

    private fun forwardSourceInfo(
        source: MediaSource,
        timeline: MediaTimeline,
        caller: MediaSource.MediaSourceCaller,
    ) {
        // Transformed once and shared, so the manager, the listener and the caller all see the
        // same instance.
        val transformedTimeline = transformTimeline(timeline)
        // The manager holds the new timeline before the listener and the caller are told about it.
        periodManager.setTimeline(transformedTimeline)
        sourceListener.onSourceTimelineChanged(this, transformedTimeline)
        caller.onSourceInfoRefreshed(this, transformedTimeline)
    }
}
