/*
 * Holds the state of one composition scope together with its pending invalidation pairs and its
 * child entries. applyPending, the class's one method, walks every occupied entry of the
 * composition's invalidation map. It keeps each pair whose target's anchor falls inside the
 * scope's group range, deletes that pair from the map and appends it to pending. Because adopted
 * pairs are removed from the map, a second call does not adopt them again, and pending only grows
 * across calls.
 */
package unnamed

class PendingScopeInvalidations(
    val slots: xo6<Any>,
    val key: Any,
    val composition: u32,
    val snapshotState: androidx.compose.runtime.g,
    val scope: se,
    var pending: List<Pair<androidx.compose.runtime.e, Any?>>,
    val anchorRef: xh7,
    children: ArrayList<PendingScopeInvalidations>,
) {
    val children: List<PendingScopeInvalidations> = children

    /**
     * Moves the composition's invalidations whose scopes are anchored inside the group
     * of [scope] into [pending] and removes them from the composition.
     */
    fun applyPending() {
        // The earlier list is captured first so that it stays ahead of the adopted pairs in the
        // result.
        val current = pending
        val owner = composition as ov1
        val adoptedPending: List<Pair<androidx.compose.runtime.e, Any?>>
        // When owner.u.e is not positive the scan is skipped and pending keeps its contents.
        if (owner.u.e > 0) {
            val adopted = ArrayList<Pair<androidx.compose.runtime.e, Any?>>()
            adoptedPending = adopted
            val table = owner.m
            val invalidations = owner.u
            val metadata = invalidations.a
            // lastIndex is negative, and nothing is scanned, when the metadata array holds fewer
            // than two words.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                // Scan the metadata words in groups of 8 slots, visiting only occupied ones.
                while (true) {
                    var slot = metadata[i]
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // slotCount is 8 for every word before lastIndex and 7 for the word at
                        // lastIndex. With i 0 and lastIndex 2, (-2).inv() is 1 and ushr 31 gives
                        // 0, so the count is 8. With i 2, (0).inv() is -1 and ushr 31 gives 1, so
                        // the count is 7.
                        val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until slotCount) {
                            if ((slot and 0xffL) < 0x80L) {
                                // Each word covers 8 slots, so word i and byte j map to entry
                                // i*8+j; word 2, byte 3 is entry 19.
                                val index = (i shl 3) + j
                                val instanceKey = invalidations.b[index]
                                val instanceValue = invalidations.c[index]
                                val remove: Boolean
                                // An nr6 value is scanned element by element, so only its elements
                                // inside the scope are adopted and taken out, while the others
                                // stay in it.
                                if (instanceValue is nr6) {
                                    val elements = instanceValue.b
                                    val setMetadata = instanceValue.a
                                    val setLastIndex = setMetadata.size - 2
                                    if (setLastIndex >= 0) {
                                        var k = 0
                                        while (true) {
                                            var setSlot = setMetadata[k]
                                            if (((setSlot.inv() shl 7) and setSlot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                val setSlotCount = 8 - ((k - setLastIndex).inv() ushr 31)
                                                for (n in 0 until setSlotCount) {
                                                    if ((setSlot and 0xffL) < 0x80L) {
                                                        val setIndex = (k shl 3) + n
                                                        val value = elements[setIndex]
                                                        val target = instanceKey as androidx.compose.runtime.e
                                                        val anchor = target.c
                                                        // A target without an anchor is never adopted.
                                                        if (anchor != null) {
                                                            val minIndex = scope.a
                                                            // The group's end is minIndex plus the table.h value
                                                            // at minIndex*5+3. With minIndex 10 and a stored 4,
                                                            // anchors 10 to 13 are adopted and 14 is not.
                                                            val maxIndex = table.h[minIndex * 5 + 3] + minIndex
                                                            val anchoredIndex = anchor.a
                                                            if (minIndex <= anchoredIndex && anchoredIndex < maxIndex) {
                                                                adopted.add(Pair(target, value))
                                                                instanceValue.m(setIndex)
                                                            }
                                                        }
                                                    }
                                                    // Shifting by 8 brings the next slot's byte into the
                                                    // low bits tested above.
                                                    setSlot = setSlot shr 8
                                                }
                                                // A count below 8 only occurs on the word at
                                                // setLastIndex, so the scan ends after that word.
                                                if (setSlotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (k == setLastIndex) {
                                                break
                                            }
                                            k++
                                        }
                                    }
                                    // The map entry itself goes only when instanceValue.b()
                                    // returns true after the adopted elements are taken out.
                                    remove = instanceValue.b()
                                } else {
                                    val target = instanceKey as androidx.compose.runtime.e
                                    val anchor = target.c
                                    if (anchor != null) {
                                        val minIndex = scope.a
                                        val maxIndex = table.h[minIndex * 5 + 3] + minIndex
                                        val anchoredIndex = anchor.a
                                        if (minIndex <= anchoredIndex && anchoredIndex < maxIndex) {
                                            adopted.add(Pair(target, instanceValue))
                                            remove = true
                                        } else {
                                            remove = false
                                        }
                                    } else {
                                        remove = false
                                    }
                                }
                                if (remove) {
                                    // Entries are deleted from the composition's map during the
                                    // scan, right after they are read.
                                    invalidations.l(index)
                                }
                            }
                            slot = slot shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
        } else {
            adoptedPending = emptyList()
        }
        // Adopted pairs are appended in scan order, not sorted by group.
        pending = current + adoptedPending
    }
}
