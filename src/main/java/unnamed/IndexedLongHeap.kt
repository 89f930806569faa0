/*
 * Binary min-heap of long keys in which each inserted key gets a stable handle. keys and slots are
 * parallel heap arrays, with slots mapping a heap position to its handle, and positions maps a
 * handle back to its heap position. Free handles are chained through positions, starting at
 * freeHead. All three lateinit arrays must be assigned before insert is called.
 */
package unnamed

class IndexedLongHeap {
    lateinit var keys: LongArray
    lateinit var slots: IntArray
    lateinit var positions: IntArray
    var freeHead = 0
    var size = 0

    fun insert(key: Long): Int {
        val index = size
        // Doubles keys and slots when they are full; for example, a capacity of 8 holding 8
        // entries grows to 16.
        if (index + 1 > keys.size) {
            val newSize = keys.size * 2
            val newKeys = LongArray(newSize)
            val newSlots = IntArray(newSize)
            keys.copyInto(newKeys, 0, 0, keys.size)
            slots.copyInto(newSlots)
            keys = newKeys
            slots = newSlots
        }
        val heapIndex = size++
        if (freeHead >= positions.size) {
            val newPositions = IntArray(positions.size * 2) { it + 1 }
            positions.copyInto(newPositions)
            positions = newPositions
        }
        val freeIndex = freeHead
        // Pops the head of the free list; the value stored at that handle is the next free handle.
        freeHead = positions[freeIndex]
        keys[heapIndex] = key
        slots[heapIndex] = freeIndex
        positions[freeIndex] = heapIndex
        var current = heapIndex
        while (current > 0) {
            // The parent of position i is ((i+1)>>>1)-1; for example, 4 gives 1 and 2 gives 0.
            val parent = ((current + 1) ushr 1) - 1
            // Sifting up stops at a parent that is not greater than the key, so an equal earlier
            // key stays above the new one.
            if (keys[parent] <= key) break
            swap(parent, current)
            current = parent
        }
        // Returns the handle rather than the heap position, because the position changes as keys
        // move.
        return freeIndex
    }
    fun swap(a: Int, b: Int) {
        val k = keys
        val s = slots
        val p = positions
        val tempKey = k[a]
        k[a] = k[b]
        k[b] = tempKey
        val slotA = s[a]
        val slotB = s[b]
        s[a] = slotB
        s[b] = slotA
        // Updating positions keeps each handle pointing at its key's new heap position.
        p[slotB] = a
        p[slotA] = b
    }
}
