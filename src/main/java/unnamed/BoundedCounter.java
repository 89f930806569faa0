/*
 * Holds an integer within an inclusive range from 7 to an upper bound fixed at construction,
 * starting at 7.
 */
package unnamed;

public final class BoundedCounter {
    public final int upperBound;
    public int value;

    // The lower bound is fixed at 7.
    public BoundedCounter(int upperBound) {
        if (7 > upperBound) {
            ArgumentChecks.fail("Lower bound cannot be greater then upper bound");
            throw null;
        }
        this.upperBound = upperBound;
        this.value = 7;
    }

    public final void setValue(int newValue) {
        // Both ends are inclusive, so setValue(7) and setValue(upperBound) succeed. An
        // out-of-range value leaves value unchanged.
        if (newValue < 7 || newValue > this.upperBound) {
            StateChecks.throwOutOfRange();
        } else {
            this.value = newValue;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(16);
        sb.append("[7>");
        sb.append(this.value);
        sb.append('>');
        // The upper bound and ']' close the text started above. For upperBound 10 and value 8 the
        // text so far is "[7>8>".
        return Strings.appendWithSuffix(sb, this.upperBound, ']');
    }
}
