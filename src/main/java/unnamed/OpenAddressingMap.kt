/*
 * Base for an open-addressing hash map that keeps keys and values in parallel slot arrays, with
 * one metadata byte per slot packed eight to a Long. Lookups hash the key once and split the
 * result into a 7-bit tag and a start position. They then scan eight control bytes at a time and
 * compare keys only where the tag matches. hashCode, containsValue, equals and toString walk the
 * control words and treat a byte below 128 as an occupied slot.
 */
package unnamed

abstract class OpenAddressingMap<K, V> {
    /**
     * Slot i's key and value sit at index i of keys and values; its metadata is byte (i and 7) of
     * controlBytes[i shr 3].
     */
    lateinit var keys: Array<Any?>
    lateinit var values: Array<Any?>
    lateinit var controlBytes: LongArray
    /**
     * Start and probe positions are ANDed with this, which keeps slot indexes within
     * 0..capacityMask.
     */
    var capacityMask: Int = 0
    var size: Int = 0

    /**
     * Sums key hash XOR value hash over occupied slots, with null counting as 0, so slot order
     * does not change the result.
     */
    override fun hashCode(): Int {
        var result = 0
        val lastIndex = controlBytes.size - 2
        for (i in 0..lastIndex) {
            var slot = controlBytes[i]
            // A word is skipped only when each of its bytes has the high bit set and the lowest
            // bit clear; otherwise its bytes are checked one by one.
            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // Gives 8 for every word before lastIndex and 7 for lastIndex itself, the last
                // word scanned.
                val bitCount = 8 - (((i - lastIndex).inv()) ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFF) < 128L) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val value = values[index]
                        val keyHash = key?.hashCode() ?: 0
                        val valueHash = value?.hashCode() ?: 0
                        result += valueHash xor keyHash
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return result
            }
        }
        return result
    }

    fun containsKey(key: K): Boolean {
        // The key's hash (0 for null) is multiplied and mixed with its own left shift. The low 7
        // bits become the tag, and the remaining bits pick the first probed position.
        val hash = (key?.hashCode() ?: 0) * -862048943
        val hash1 = hash xor (hash shl 16)
        val hash2 = hash1 and 0x7f
        val mask = capacityMask
        var probeOffset = 0
        var group = (hash1 ushr 7) and mask

        while (true) {
            // Reads the eight control bytes starting at slot group, even when they straddle two
            // Longs. For example, group 13 gives word 1 shifted by 40 plus the low 5 bytes of word
            // 2. When shift is 0, the mask zeroes the second part, because a Long shift by 64 acts
            // as a shift by 0.
            val cArrIdx = group shr 3
            val shift = (group and 7) shl 3

            val controlBytesVal1 = controlBytes[cArrIdx] ushr shift
            val controlBytesVal2 = controlBytes[cArrIdx + 1] shl (64 - shift) and
                    (-shift.toLong() shr 63)
            val controlBytesValue = controlBytesVal2 or controlBytesVal1

            // Multiplying by this constant repeats the tag in all eight bytes, so the XOR is zero
            // wherever a byte equals the tag, and the next line sets that byte's high bit. A byte
            // can be flagged without matching, which the key comparison rules out.
            val matchBits = (hash2 * 72340172838076673L) xor controlBytesValue
            var matches = matchBits.inv() and (matchBits - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // Trailing zeros divided by 8 give the byte lane; matches and (matches - 1) then
                // clears that lowest flag.
                val indexInGroup = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + group) and mask
                if (keys[indexInGroup] == key) {
                    return true
                }
                matches = matches and (matches - 1L)
            }

            // The probe ends in a miss once this group holds a byte with the high bit set and bit
            // 1 clear; otherwise it moves on.
            if (controlBytesValue and (controlBytesValue.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) {
                return false
            }

            // Steps grow by 8 each round, so positions run g, g+8, g+24, g+48, wrapped by
            // capacityMask.
            probeOffset += 8
            group = (group + probeOffset) and mask
        }
    }

    /**
     * Same probe and result as containsKey; equals calls this one to tell a stored null value from
     * a missing key.
     */
    fun containsKeyFast(key: K): Boolean {
        val hash = (key?.hashCode() ?: 0) * -862048943
        val hash1 = hash xor (hash shl 16)
        val hash2 = hash1 and 0x7f
        val mask = capacityMask
        var probeOffset = 0
        var group = (hash1 ushr 7) and mask

        while (true) {
            val cArrIdx = group shr 3
            val shift = (group and 7) shl 3

            val controlBytesVal1 = controlBytes[cArrIdx] ushr shift
            val controlBytesVal2 = controlBytes[cArrIdx + 1] shl (64 - shift) and
                    (-shift.toLong() shr 63)
            val controlBytesValue = controlBytesVal2 or controlBytesVal1

            val matchBits = (hash2 * 72340172838076673L) xor controlBytesValue
            var matches = matchBits.inv() and (matchBits - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val indexInGroup = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + group) and mask
                if (keys[indexInGroup] == key) {
                    return true
                }
                matches = matches and (matches - 1L)
            }

            if (controlBytesValue and (controlBytesValue.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) {
                return false
            }

            probeOffset += 8
            group = (group + probeOffset) and mask
        }
    }

    /**
     * Compares the value against every occupied slot in slot order, so the cost grows with the
     * control array, not with size.
     */
    fun containsValue(value: V): Boolean {
        val values = values
        val controlBytes = controlBytes
        val lastIndex = controlBytes.size - 2
        for (i in 0..lastIndex) {
            var slot = controlBytes[i]
            // Check for any full slots (slot is not empty or deleted)
            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - (((i - lastIndex).inv()) ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFF) < 128L) {
                        val index = (i shl 3) + j
                        if (value == values[index]) {
                            return true
                        }
                    }
                    slot = slot shr 8 // Shift to look at the next group element
                }
                if (bitCount != 8) return false
            }
        }
        return false
    }

    /**
     * Same probe as containsKey, returning the matching slot's value; null means either that the
     * key is absent or that its value is null.
     */
    fun getValueOrNull(key: K): V? {
        var probeOffset = 0
        val hash = (key?.hashCode() ?: 0) * -862048943
        val hash1 = hash xor (hash shl 16)
        val hash2 = hash1 and 0x7f
        val mask = capacityMask
        var hashIndex = hash1 ushr 7

        while (true) {
            val index = hashIndex and mask
            val cArrIdx = index shr 3
            val shift = (index and 7) shl 3

            val controlBytesVal1 = controlBytes[cArrIdx] ushr shift
            val controlBytesVal2 = controlBytes[cArrIdx + 1] shl (64 - shift) and
                    (-shift.toLong() shr 63)
            val controlBytesValue = controlBytesVal2 or controlBytesVal1

            val matchBits = (hash2 * 72340172838076673L) xor controlBytesValue
            var matches = matchBits.inv() and (matchBits - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val matchIndex = ((java.lang.Long.numberOfTrailingZeros(matches) shr 3) + index) and mask
                if (keys[matchIndex] == key) {
                    return values[matchIndex] as V
                }
                matches = matches and (matches - 1L)
            }

            if (controlBytesValue and (controlBytesValue.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) {
                return null
            }

            probeOffset += 8
            hashIndex = index + probeOffset
        }
    }

    fun isEmpty() = size == 0
    fun isNotEmpty() = size != 0

    /**
     * Equal only to another OpenAddressingMap of the same size whose value for every occupied key
     * here matches; for a null value, the other map must also contain the key.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OpenAddressingMap<*, *>) return false
        if (other.size != this.size) return false

        val otherMap = other as OpenAddressingMap<Any?, Any?>
        val lastIndex = controlBytes.size - 2
        for (i in 0..lastIndex) {
            var slot = controlBytes[i]
            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - (((i - lastIndex).inv()) ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFF) < 128L) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val value = values[index]
                        if (value == null) {
                            if (otherMap.getValueOrNull(key) != null || !otherMap.containsKeyFast(key)) {
                                return false
                            }
                        } else if (value != otherMap.getValueOrNull(key)) {
                            return false
                        }
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return true
            }
        }
        return true
    }

    override fun toString(): String {
        if (isEmpty()) return "{}"
        val builder = StringBuilder("{")
        var index = 0
        val lastIndex = controlBytes.size - 2
        for (i in 0..lastIndex) {
            var slot = controlBytes[i]
            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - (((i - lastIndex).inv()) ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFF) < 128L) {
                        val slotIndex = (i shl 3) + j
                        val key = keys[slotIndex]
                        val value = values[slotIndex]
                        // A key or value that is this map prints as (this), so this map's toString
                        // is not called from inside itself; output looks like {a=1, b=2}.
                        builder.append(if (key === this) "(this)" else key)
                        builder.append("=")
                        builder.append(if (value === this) "(this)" else value)
                        // The separator is added only while fewer than size entries have been
                        // printed, so none follows the last one.
                        index++
                        if (index < size) builder.append(", ")
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) break
            }
        }
        return builder.append('}').toString()
    }
}
