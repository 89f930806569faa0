/*
 * Maps the player's sources to Cast media queue item ids by position, and rebuilds that mapping
 * whenever the queue reports inserts, removals, updates or a change. A main scope collects the
 * Cast connection state. On Connected, it clears the mapping, registers the queue callback and
 * syncs; on Disconnected, it only unregisters the callback. Every assignment to the mapping
 * invokes onMappingChanged, clears included, and the lookups all answer from that mapping. destroy
 * unregisters, clears and cancels the scope.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.state.ConnectionStateHolder
import com.bitmovin.player.core.support.MediaQueueItem2
import com.bitmovin.player.core.support.SourceProvider
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlin.properties.Delegates
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Maps the player's sources to the item ids of the Cast SDK media queue.
 */
internal class CastSourceSync(
    private val castContext: CastContext,
    private val sourceProvider: SourceProvider,
    private val connectionState: ConnectionStateHolder,
    provider: ScopeProvider,
) : MediaQueue.Callback(), CastItemLookup {

    override var onMappingChanged: (() -> Unit)? = null

    /**
     * The observer fires on every assignment, even when an empty map replaces an empty map.
     */
    private var sourceCastIdMapping: Map<MediaQueueItem2, Int> by Delegates.observable(emptyMap()) { _, _, _ ->
        onMappingChanged?.invoke()
    }

    private val scope = provider.createMainScope()

    private fun registerCallback() {
        getMediaQueue(castContext)?.let { queue ->
            queue.unregisterCallback(this)
            queue.registerCallback(this)
        }
    }

    private fun unregisterCallback() {
        getMediaQueue(castContext)?.let { queue ->
            queue.unregisterCallback(this)
        }
    }

    private fun syncQueueItems() {
        val mediaQueue = getMediaQueue(castContext)
        // With no queue available, the current mapping is left untouched.
        if (mediaQueue == null) return

        val sources = sourceProvider.sources
        val itemIds = mediaQueue.itemIds.toTypedArray()

        // Positional mapping needs equal counts; for example, 3 sources and 2 item ids give an
        // empty map, and hasAllSourcesMapped then returns false.
        if (itemIds.size != sources.size) {
            sourceCastIdMapping = emptyMap()
            return
        }

        // Pairs source i with item id i: sources [A, B] and ids [7, 9] give A to 7 and B to 9.
        sourceCastIdMapping = sources.zip(itemIds).toMap()
    }

    init {
        scope.launch {
            connectionState.state.cast.connection.collect {
                when (it) {
                    ConnectionState.Connected -> {
                        // Cleared before syncing, so ids from an earlier session do not survive if
                        // no queue is available yet.
                        sourceCastIdMapping = emptyMap()
                        registerCallback()
                        syncQueueItems()
                    }
                    // The mapping is kept on disconnect; only the callback is removed.
                    ConnectionState.Disconnected -> unregisterCallback()
                    else -> Unit
                }
            }
        }
    }

    override fun getSourceForItemId(itemId: Int): MediaQueueItem2? {
        // Linear search over the entries; returns the first source whose id matches, or null.
        return sourceCastIdMapping.entries.firstOrNull { it.value == itemId }?.key
    }

    override fun hasAllSourcesMapped(): Boolean {
        // An empty mapping reports false, even when there are no sources.
        return sourceCastIdMapping.isNotEmpty() && sourceCastIdMapping.size == sourceProvider.sources.size
    }

    override fun getItemIdForSource(source: Source): Int? {
        // Returns null for a source that has no mapped item id.
        return sourceCastIdMapping[source]
    }

    override fun destroy() {
        unregisterCallback()
        sourceCastIdMapping = emptyMap()
        scope.cancel()
    }

    override fun itemsInsertedInRange(index: Int, count: Int) {
        syncQueueItems()
    }

    override fun itemsRemovedAtIndexes(indexes: IntArray) {
        syncQueueItems()
    }

    override fun itemsUpdatedAtIndexes(indexes: IntArray) {
        syncQueueItems()
    }

    override fun mediaQueueChanged() {
        syncQueueItems()
    }
}
