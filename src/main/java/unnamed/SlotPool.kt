package unnamed

abstract class SlotPool<S : g3<*>> {
    @JvmField
    var slots: Array<S?>? = null
    @JvmField
    var inUseCount = 0
    @JvmField
    var nextIndex = 0
    @JvmField
    var subscriptionCountFlow: m79? = null

    /**
     * Implement this to create a new slot array, all initialized to null.
     */
    abstract fun createSlotArray(): Array<S?>

    /**
     * Implement this to create a new slot for this pool.
     */
    abstract fun createSlot(): S

    /**
     * Returns a slot from the pool that accepted this owner, creating slots where necessary.
     */
    fun acquire(): S {
        var subscriptionCountFlow: m79?
        val slot: S
        synchronized(this) {
            var slots = this.slots
            if (slots == null) {
                slots = createSlotArray()
                this.slots = slots
            } else if (inUseCount >= slots.size) {
                val newSlots = slots.copyOf(slots.size * 2)
                this.slots = newSlots
                slots = newSlots
            }
            var index = nextIndex
            var nextSlot: S
            while (true) {
                // Slots are created on demand. The scan starts at nextIndex, wraps to 0, and stops
                // at the first slot whose a(this) claims it.
                nextSlot = slots[index] ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if (nextSlot.a(this)) break
            }
            nextIndex = index
            inUseCount++
            subscriptionCountFlow = this.subscriptionCountFlow
            slot = nextSlot
        }
        // The count update runs after the lock is released.
        subscriptionCountFlow?.w(1)
        return slot
    }

    /**
     * Return a slot to this pool and free it.
     */
    fun release(slot: S) {
        var subscriptionCountFlow: m79?
        val cs: Array<o32<*>?>
        synchronized(this) {
            inUseCount--
            subscriptionCountFlow = this.subscriptionCountFlow
            // When nothing is in use, the scan restarts from slot 0.
            if (inUseCount == 0) nextIndex = 0
            cs = slot.b(this)
        }
        // Continuations returned by b are resumed outside the lock.
        for (c in cs) {
            c?.resumeWith(Unit)
        }
        subscriptionCountFlow?.w(-1)
    }

    /**
     * Returns the subscription count flow, creating it with the current count on first use.
     */
    fun getSubscriptionCountFlow(): m79 = synchronized(this) {
         subscriptionCountFlow
            ?: m79(1, Integer.MAX_VALUE, m21.DROP_OLDEST)
            .also {
                // Seeded with the count under the same lock, so later +1 and -1 updates start from
                // the right value.
                it.h(inUseCount)
                subscriptionCountFlow = it
            }
    }
}
