/*
 * Immutable left, top, right and bottom inset values with value equality, convertible to and from
 * android.graphics.Insets. The of() factory returns the shared NONE for all-zero values. union()
 * and fromInsets() both build their results through of().
 */
package unnamed;

import android.graphics.Insets;

public final class EdgeInsets {
    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * Argument order is left, top, right, bottom, the same order Insets.of uses.
     */
    public EdgeInsets(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    /**
     * Takes the larger value on each edge; for example (1,5,0,2) and (3,2,0,0) give (3,5,0,2), and
     * two NONE values give NONE back.
     */
    public static EdgeInsets union(EdgeInsets edgeInsets, EdgeInsets edgeInsets2) {
        return of(Math.max(edgeInsets.left, edgeInsets2.left), Math.max(edgeInsets.top, edgeInsets2.top), Math.max(edgeInsets.right, edgeInsets2.right), Math.max(edgeInsets.bottom, edgeInsets2.bottom));
    }

    public static EdgeInsets of(int i, int i2, int i3, int i4) {
        // Only the all-zero case reuses an instance; equals compares fields, so non-zero results
        // must not be compared by identity.
        return (i == 0 && i2 == 0 && i3 == 0 && i4 == 0) ? NONE : new EdgeInsets(i, i2, i3, i4);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        // Each edge is read through its own helper before the values go through of().
        return of(InsetLeftReader.read(insets), UtilityHelpers.getInsetTop(insets), InsetRightReader.read(insets), InsetBottomReader.read(insets));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EdgeInsets edgeInsets = (EdgeInsets) obj;
        return this.bottom == edgeInsets.bottom && this.left == edgeInsets.left && this.right == edgeInsets.right && this.top == edgeInsets.top;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in left, top, right, bottom order; for example
        // (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Insets{left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return Strings.appendWithSuffix(sb, this.bottom, '}');
    }

    public final Insets toInsets() {
        return Api29Impl.create(this.left, this.top, this.right, this.bottom);
    }

    public static final class Api29Impl {
        public static Insets create(int i, int i2, int i3, int i4) {
            return Insets.of(i, i2, i3, i4);
        }
    }
}
