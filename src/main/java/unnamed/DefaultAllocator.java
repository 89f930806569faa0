/*
 * Pools fixed 64 KiB byte blocks. allocate pops a pooled block or creates a new one, and both
 * release methods push blocks back. trim discards pooled blocks beyond what the target buffer size
 * needs. Every method touching the counters is synchronized, and both releases call notifyAll on
 * this allocator's monitor.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultAllocator implements Allocator {
    /**
     * Blocks handed out and not yet released.
     */
    public int allocatedCount;
    /**
     * Stack of pooled blocks; availableCount is both its size and the next free slot.
     */
    public Allocation[] availableBlocks;
    public int availableCount;
    public int targetBufferSize;

    public DefaultAllocator() {
        this.availableCount = 0;
        this.availableBlocks = new Allocation[100];
    }

    public synchronized void setTargetBufferSize(int i) {
        // Only a smaller target triggers trim; raising it leaves the pool as is.
        boolean z = i < this.targetBufferSize;
        this.targetBufferSize = i;
        if (z) {
            trim();
        }
    }

    @Override
    public synchronized Allocation allocate() {
        Allocation allocation;
        this.allocatedCount++;
        int i = this.availableCount;
        if (i > 0) {
            Allocation[] blocks = this.availableBlocks;
            int newCount = i - 1;
            this.availableCount = newCount;
            allocation = blocks[newCount];
            allocation.getClass();
            this.availableBlocks[this.availableCount] = null;
        } else {
            // each allocation is a 64 KiB block
            allocation = new Allocation(new byte[65536], 0);
            int count = this.allocatedCount;
            Allocation[] blocks = this.availableBlocks;
            // Doubles the array once outstanding blocks exceed its length, so releasing all of
            // them still fits, e.g. the 101st outstanding block grows 100 slots to 200.
            if (count > blocks.length) {
                this.availableBlocks = Arrays.copyOf(blocks, blocks.length * 2);
            }
        }
        return allocation;
    }

    @Override
    public int getIndividualAllocationLength() {
        return 65536;
    }

    @Override
    public synchronized int getTotalBytesAllocated() {
        return this.allocatedCount * 65536;
    }

    @Override
    public synchronized void release(Allocator.AllocationNode allocationNode) {
        while (allocationNode != null) {
            Allocation[] blocks = this.availableBlocks;
            int i = this.availableCount;
            this.availableCount = i + 1;
            Allocation allocation = ((androidx.media3.exoplayer.source.o.a) allocationNode).c;
            allocation.getClass();
            blocks[i] = allocation;
            this.allocatedCount--;
            androidx.media3.exoplayer.source.o.a next = ((androidx.media3.exoplayer.source.o.a) allocationNode).d;
            allocationNode = next;
            // The walk stops at the first node that has no next node or whose next node holds no
            // allocation.
            if (next == null || next.c == null) {
                allocationNode = null;
            }
        }
        notifyAll();
    }

    @Override
    public synchronized void trim() {
        // Keeps only the pooled blocks needed to reach the target. E.g. a target of 200000 bytes
        // needs ceil(200000/65536)=4 blocks; with 1 outstanding, 3 stay pooled and higher slots
        // are cleared.
        int targetCount = Math.max(0, Constants.ceilDivide(this.targetBufferSize, 65536) - this.allocatedCount);
        int i = this.availableCount;
        if (targetCount >= i) {
            return;
        }
        Arrays.fill(this.availableBlocks, targetCount, i, (Object) null);
        this.availableCount = targetCount;
    }

    @Override
    public synchronized void release(Allocation allocation) {
        Allocation[] blocks = this.availableBlocks;
        int i = this.availableCount;
        this.availableCount = i + 1;
        blocks[i] = allocation;
        this.allocatedCount--;
        notifyAll();
    }
}
