/*
 * Follows the Cast receiver's current queue item id and tells an ItemSink when the current item
 * changes, resolving ids to items through CastItemLookup. A change made while the lookup is not
 * ready is held as pending. onMappingChanged delivers it once the lookup fires its mapping-changed
 * listener and is ready.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.core.support.MediaQueueItem2
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.properties.Delegates.observable

internal class CurrentItemTracker(
    private val mappingSource: CastItemLookup,
    private val itemSink: ItemSink,
) : RemoteMediaListener {

    private var pendingMappingChange = false
    /**
     * Example: with the lookup ready, going from id 3 to 5 sends getItemAt(5) to the sink, and a
     * null id resolves with -1.
     */
    private var currentItemId: Int? by observable<Int?>(null) { _, oldId, newId ->
        val invalidateAllowed = mappingSource.isReady
        if (oldId != newId && invalidateAllowed) {
            pendingMappingChange = false
            itemSink.onItemChanged(mappingSource.getItemAt(newId ?: -1))
        } else {
            // Setting the same id while ready clears any pending change. Any assignment while not
            // ready marks one pending, even with an unchanged id.
            pendingMappingChange = !invalidateAllowed
        }
    }
    private var lastIndex: Int = -1

    init {
        mappingSource.addMappingChangedListener {
            onMappingChanged()
        }
    }

    override fun onRemoteMediaClientChanged(client: RemoteMediaClient?) {
        currentItemId = client?.mediaStatus?.currentItemId
    }

    fun onMappingChanged() {
        // Deliver an item change that was held back while the mapping was not ready.
        if (mappingSource.isReady && pendingMappingChange) {
            pendingMappingChange = false
            itemSink.onItemChanged(resolveCurrentItem())
        }
    }

    override fun reset() {
        pendingMappingChange = false
        // Assigning null runs the observer, so this can notify the sink with item -1 or mark a
        // change pending again.
        currentItemId = null
        lastIndex = -1
    }

    fun resolveCurrentItem(): MediaQueueItem2 {
        return mappingSource.getItemAt(currentItemId ?: -1)
    }
}
