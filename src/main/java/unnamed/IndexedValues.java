/*
 * Ten int slots with a bitmask of which slots were set; setValue(3, 7) stores 7 and sets mask bit
 * 8.
 */
package unnamed;

public final class IndexedValues {
    public int mask;
    public final int[] values = new int[10];

    public final void setValue(int i, int value) {
        if (i >= this.values.length) {
            return;
        }
        this.mask = (1 << i) | this.mask;
        this.values[i] = value;
    }
}
