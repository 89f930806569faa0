/*
 * Binary-searches RangeEntry lists ordered by resolved start, and reads or writes fields of int
 * arrays laid out five ints per index.
 */
package unnamed

import java.util.ArrayList
import java.util.ConcurrentModificationException

object RangeIndexSearch {
    fun findInsertionIndex(listData: ArrayList<RangeEntry>, index: Int, size: Int): Int {
        val existingIndex = binarySearchIndex(listData, index, size)
        // A hit returns its index; a miss decodes -(low + 1) back to low, so -3 becomes insertion
        // slot 2.
        return if (existingIndex >= 0) existingIndex else (-existingIndex) - 1
    }

    fun binarySearchIndex(listData: ArrayList<RangeEntry>, index: Int, size: Int): Int {
        var low = 0
        var high = listData.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val entry = listData.get(mid)
            var end = entry.start
            // Negative positions are counted from the end
            if (end < 0) {
                // For example, start -2 with size 10 resolves to 8.
                end += size
            }
            if (end.compareTo(index) < 0) {
                low = mid + 1
            } else if (end.compareTo(index) <= 0) {
                return mid
            } else {
                high = mid - 1
            }
        }
        return -(low + 1)
    }

    fun countAtIndex(index: Int, ints: IntArray): Int {
        // Slot 4 plus the bit count of slot 1 shifted right by 28.
        return ints[(index * 5) + 4] + Integer.bitCount(ints[(index * 5) + 1] shr 28)
    }

    fun throwConcurrentModification() {
        throw ConcurrentModificationException()
    }

    fun setPackedValue(ints: IntArray, index: Int, value: Int) {
        val data = index * 5 + 1
        // Clears the low 26 bits of slot 1, keeping its top six, then ORs in value.
        ints.set(data, (ints.get(data) and 0xfc000000.toInt()) or value)
    }
}
