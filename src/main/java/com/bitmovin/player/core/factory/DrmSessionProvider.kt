package com.bitmovin.player.core.factory

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.drm.BufferManager
import com.bitmovin.player.core.events.SourceEventEmitter
import com.bitmovin.player.core.state.PlaybackStateHolder
import com.bitmovin.player.core.support.MediaQueueItem
import com.bitmovin.player.core.support.SourceProvider

/**
 * A [DrmManagerProvider] that provides the [DrmSessionManager] for the source identified by [playerId].
 * A clear source may reuse the session of the source before it.
 */
internal class DrmSessionProvider(
    private val playerId: String,
    private val config: PlayerConfig,
    private val playbackStateStore: PlaybackStateHolder,
    private val sourceProvider: SourceProvider,
    private val drmSessionFactory: BufferManager,
    private val eventEmitter: SourceEventEmitter,
) : DrmManagerProvider {
    /**
     * The media item is ignored; every call resolves the session for the source identified by
     * playerId.
     */
    override operator fun get(mediaItem: MediaItem): DrmSessionManager =
        getDrmSessionManager()

    override fun getDrmSessionManager(): DrmSessionManager =
        acquireSessionFor(sourceProvider.getMediaQueueItem(playerId)) {
            // Finds the id of the source that comes right before this one.
            playbackStateStore.playbackState.sourceIdsFlow().value
                .zipWithNext { item1, item2 ->
                    if (item2 == playerId) item1 else null
                }
                .firstNotNullOfOrNull { it }
                ?.let { sourceId ->
                    sourceProvider.getMediaQueueItem(sourceId).playerSource.drmSessionManager
                }
        }

    /**
     * previousSession is a lambda, so the predecessor lookup runs only when the tweak is on and
     * the source has no DRM config.
     */
    private fun acquireSessionFor(
        mediaQueueItem: MediaQueueItem,
        previousSession: () -> DrmSessionManager?,
    ): DrmSessionManager {
        // only reuse DRM session for clear sources if the tweak is enabled
        val session = if (config.tweaksConfig.useDrmSessionForClearSources && mediaQueueItem.config.drmConfig == null) {
            previousSession()
        } else {
            null
        }
        if (session != null) {
            eventEmitter.emit(SourceEvent.Info("Reusing DRM session from previous source for current clear source."))
        }
        // A new manager is created whenever no previous session is reused.
        return session ?: drmSessionFactory.createDrmSessionManager(mediaQueueItem)
    }
}
