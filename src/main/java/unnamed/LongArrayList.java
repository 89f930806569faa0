/*
 * Growable list of primitive longs backed by an array that doubles when full.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
    public long[] values;
    public int size;

    /**
     * The argument is the initial capacity; size starts at 0.
     */
    public LongArrayList(int size) {
        this.values = new long[size];
    }

    public LongArrayList() {
        this(32);
    }

    public final void add(long value) {
        int idx = this.size;
        long[] valueArray = this.values;
        // A full array doubles, so the 33rd add to a default list grows capacity from 32 to 64.
        if (idx == valueArray.length) {
            valueArray = Arrays.copyOf(valueArray, idx * 2);
            this.values = valueArray;
        }
        valueArray[this.size++] = value;
    }

    public final void addAll(long[] valuesToAdd) {
        int newSize = this.size + valuesToAdd.length;
        long[] valueArray = this.values;
        if (newSize > valueArray.length) {
            // Grows to the larger of double the capacity and the exact need. Capacity 32 holding
            // 30, plus 40 values, needs 70, and 70 beats 64.
            valueArray = Arrays.copyOf(valueArray, Math.max(valueArray.length * 2, newSize));
            this.values = valueArray;
        }
        System.arraycopy(valuesToAdd, 0, valueArray, this.size, valuesToAdd.length);
        this.size = newSize;
    }

    public final long get(int index) {
        if (index < 0 || index >= this.size) {
            // An out-of-range index goes to IndexErrors.report with the index and size; if that
            // call returns, the result is 0.
            IndexErrors.report(MessageBuilder.build(index, "Invalid index ", ", size is "), this.size);
            return 0;
        }
        return this.values[index];
    }
}
