package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.util.ScopeProvider
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal class CastMediaQueueWrapper(
    private val mediaQueue: MediaQueue,
    private val scopeProvider: ScopeProvider,
) : MediaQueue.Callback(), SuspendingSource {
    private val scope = scopeProvider.createMainScope("MediaQueueWrapper")

    /**
     * Rendezvous channel: each send in itemsUpdatedAtIndexes waits until readAt receives it.
     */
    private val itemIdChannel = Channel<Int>()

    init {
        mediaQueue.registerCallback(this)
    }

    /**
     * Returns a loaded item directly. Out-of-range indexes return null without waiting. Otherwise
     * it suspends until an update for this index arrives and drops updates for other indexes.
     */
    override suspend fun readAt(index: Int) = withContext(scopeProvider.dispatchers.main) {
        mediaQueue.getItemAtIndex(index) ?: run {
            if (index < 0 || index >= mediaQueue.itemCount) {
                return@withContext null
            }

            // wait until the item updated event was received for the requested index
            var requestedIndex = itemIdChannel.receive()
            while (requestedIndex != index) {
                yield() // give collectors a chance to collect
                requestedIndex = itemIdChannel.receive()
            }

            return@withContext mediaQueue.getItemAtIndex(index)
        }
    }

    /**
     * Unregisters the callback, closes the channel and cancels the scope.
     * Needs to be called if this wrapper is not needed anymore.
     */
    fun release() {
        // Closing the channel makes a reader still waiting in receive fail with
        // ClosedReceiveChannelException.
        mediaQueue.unregisterCallback(this)
        itemIdChannel.close()
        scope.cancel()
    }

    override fun close() {
        release()
    }

    override fun itemsUpdatedAtIndexes(indexes: IntArray) {
        // The sends run in a coroutine because this callback cannot suspend.
        scope.launch {
            indexes.forEach { index -> itemIdChannel.send(index) }
        }
    }

    override fun mediaQueueWillChange() {
        // not used
    }

    override fun itemsInsertedInRange(index: Int, count: Int) {
        // not used
    }

    override fun itemsRemovedAtIndexes(indexes: IntArray) {
        // not used
    }

    override fun mediaQueueChanged() {
        // not used
    }

    override fun itemsReloaded() {
        // not used
    }

    override fun size() = mediaQueue.itemCount
}
