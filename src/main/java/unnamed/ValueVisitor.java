/*
 * Function0 that walks the occupied slots of a SlotSet, passes each stored element to the visitor
 * and returns Unit. The metadata array packs one byte per slot, eight to a long, and the element
 * for byte b of word i is at elements[i * 8 + b]. A byte below 128 marks a slot whose element is
 * visited.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueVisitor implements Function0 {

    public final MutableSlotSet map;
    public final ElementVisitor visitor;

    public ValueVisitor(ElementVisitor elementVisitor, MutableSlotSet slotSet) {
        this.map = slotSet;
        this.visitor = elementVisitor;
    }

    @Override
    public Object invoke() {
        SlotSet set = this.map;
        Object[] objArr = set.elements;
        long[] jArr = set.metadata;
        // Index of the last metadata word scanned; a metadata array of 3 longs gives 1, so words 0
        // and 1 are read.
        int length = jArr.length - 2;
        // Walks the metadata groups of eight slots and visits every occupied slot
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                // A word that matches the mask as a whole is passed over without the per-byte scan
                // below.
                if ((((~j) << 7) & j & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    // Eight bytes for each word before the last and seven for the last; with
                    // length 3, i = 1 gives ~(-2) = 1, and >>> 31 gives 0, so 8; i = 3 gives ~0 =
                    // -1, and >>> 31 gives 1, so 7.
                    int bitCount = 8 - ((~(i - length)) >>> 31);
                    for (int i2 = 0; i2 < bitCount; i2++) {
                        if ((j & 255) < 128) {
                            // Slot index is word * 8 + byte; word 2, byte 5 gives slot 21.
                            Object obj = objArr[(i << 3) + i2];
                            this.visitor.visit(obj);
                        }
                        // The shift brings the next slot's byte into the low eight bits.
                        j >>= 8;
                    }
                    // Only the last word has fewer than eight bytes, so this ends the walk after
                    // scanning it.
                    if (bitCount != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        return Unit.INSTANCE;
    }
}
