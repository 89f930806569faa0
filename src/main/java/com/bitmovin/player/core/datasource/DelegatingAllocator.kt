package com.bitmovin.player.core.datasource

import androidx.media3.exoplayer.upstream.Allocation
import androidx.media3.exoplayer.upstream.Allocator

/**
 * Simple stub which delegates all calls to [allocator].
 *
 * [allocator] is mutable and has to be set before the first call.
 */
class DelegatingAllocator : Allocator {
    /**
     * Any call made before this is assigned throws UninitializedPropertyAccessException, because
     * every member forwards to it.
     */
    lateinit var allocator: Allocator

    override fun allocate(): Allocation = allocator.allocate()

    override fun getIndividualAllocationLength(): Int = allocator.individualAllocationLength

    override fun getTotalBytesAllocated(): Int = allocator.totalBytesAllocated

    override fun release(allocation: Allocation) {
        allocator.release(allocation)
    }

    override fun trim() {
        allocator.trim()
    }

    override fun release(allocationNode: Allocator.AllocationNode) {
        allocator.release(allocationNode)
    }
}
