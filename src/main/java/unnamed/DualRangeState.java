/*
 * Stores a raw start/end pair and maps it to startValue and endValue, swapping the two when isRtl
 * is set.
 */
package unnamed;

public final class DualRangeState {
    public boolean isRtl;
    public int pendingStart;
    public int pendingEnd;
    public int rawStart;
    public int rawEnd;
    public boolean hasValue;
    public int startValue;
    public int endValue;

    /**
     * The raw values are always stored and hasValue set, while Integer.MIN_VALUE in a slot leaves
     * the matching output as it was. With isRtl, (10, 20) gives startValue 20 and endValue 10;
     * without it, 10 and 20.
     */
    public final void setRawRange(int start, int end) {
        this.rawStart = start;
        this.rawEnd = end;
        this.hasValue = true;
        if (this.isRtl) {
            if (end != Integer.MIN_VALUE) {
                this.startValue = end;
            }
            if (start != Integer.MIN_VALUE) {
                this.endValue = start;
                return;
            }
            return;
        }
        if (start != Integer.MIN_VALUE) {
            this.startValue = start;
        }
        if (end != Integer.MIN_VALUE) {
            this.endValue = end;
        }
    }
}
