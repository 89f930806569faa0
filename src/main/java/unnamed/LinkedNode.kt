package unnamed

/**
 * Doubly linked node. Next may hold the closed marker, which reads as null.
 */
abstract class LinkedNode<N : LinkedNode<N>>(prevNode: N?) {
    @Volatile
    private var `_next$volatile`: Any? = null // next node, the closed marker or null

    val next: N?
        get() {
            val next = UnsafeHolder.unsafe.getObjectVolatile(this, NEXT_OFFSET)
            // A closed node reports no successor, like a tail.
            if (next === ErrorLogger.closed) return null // Closed
            @Suppress("UNCHECKED_CAST")
            return next as N?
        }

    @Volatile
    private var `_prev$volatile`: Any? = prevNode

    abstract fun

    isRemoved(): Boolean

    fun clearPrev() {
        UnsafeHolder.unsafe.putObjectVolatile(this, PREV_OFFSET, null)
    }

    /**
     * Unlinks this node by connecting its nearest non-removed neighbours.
     * Does nothing if the node has no next node.
     */
    fun remove() {
        // A tail or closed node is never unlinked.
        if (next == null) return
        while (true) {
            // find a previous non-removed node
            var prev = UnsafeHolder.unsafe.getObjectVolatile(this, PREV_OFFSET) as LinkedNode<*>?
            while (prev != null && prev.isRemoved()) {
                prev = UnsafeHolder.unsafe.getObjectVolatile(prev, PREV_OFFSET) as LinkedNode<*>?
            }
            // find a next non-removed node
            var next: LinkedNode<*> = this.next!!
            while (next.isRemoved()) {
                // A removed node with no successor becomes the link target anyway.
                next = next.next ?: break // can be tail-inserted node
            }
            // point next back to prev, unless its prev was already cleared
            while (true) {
                val oldPrev = UnsafeHolder.unsafe.getObjectVolatile(next, PREV_OFFSET)
                // A prev already cleared by clearPrev stays null.
                val newPrev = if (oldPrev == null) null else prev
                if (UnsafeHolder.unsafe.compareAndSwapObject(next, PREV_OFFSET, oldPrev, newPrev)) break
            }
            if (prev != null) {
                UnsafeHolder.unsafe.putObjectVolatile(prev, NEXT_OFFSET, next)
            }
            // restart if a neighbour was removed concurrently
            if (next.isRemoved() && next.next != null || prev != null && prev.isRemoved()) {
                continue
            }
            return
        }
    }

    companion object {
        /**
         * Offsets are looked up by field name at class init. Renaming the backing fields breaks
         * this.
         */
        @JvmField
        val NEXT_OFFSET: Long =
            UnsafeHolder.unsafe.objectFieldOffset(LinkedNode::class.java.getDeclaredField("_next\$volatile"))
        @JvmField
        val PREV_OFFSET: Long =
            UnsafeHolder.unsafe.objectFieldOffset(LinkedNode::class.java.getDeclaredField("_prev\$volatile"))

    }
}
