/*
 * Abstract cursor over the inclusive range start..end. current begins one below start, so the
 * first next() moves to start; next() returns false once current passes end.
 */
package unnamed;

public abstract class LongRangeIterator implements IndexCursor {
    public final long start;
    public final long end;
    public long current;

    public LongRangeIterator(long start, long end) {
        this.start = start;
        this.end = end;
        this.current = start - 1;
    }

    /**
     * Calls RangeErrors.throwOutOfRange when current lies outside start..end, for example before
     * the first next() or after next() has returned false.
     */
    public final void checkCurrent() {
        long j = this.current;
        if (!(j >= this.start && j <= this.end)) {
            RangeErrors.throwOutOfRange();
        }
    }

    @Override
    public final boolean next() {
        long j = this.current + 1;
        this.current = j;
        return j <= this.end;
    }
}
