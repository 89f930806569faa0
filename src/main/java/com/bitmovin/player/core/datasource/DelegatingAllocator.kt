package com.bitmovin.player.core.datasource

import unnamed.pd
import unnamed.qd

/**
 * Simple stub which delegates all calls to [allocator].
 *
 * [allocator] is mutable and has to be set before the first call.
 */
class DelegatingAllocator : qd {
    /**
     * Any call made before this is assigned throws UninitializedPropertyAccessException, because
     * every member forwards to it.
     */
    lateinit var allocator: qd

    override fun allocate(): pd = allocator.allocate()

    override fun getIndividualAllocationLength(): Int = allocator.individualAllocationLength

    override fun getTotalBytesAllocated(): Int = allocator.totalBytesAllocated

    override fun release(allocation: pd) {
        allocator.release(allocation)
    }

    override fun trim() {
        allocator.trim()
    }

    override fun release(allocationNode: qd.a) {
        allocator.release(allocationNode)
    }
}
