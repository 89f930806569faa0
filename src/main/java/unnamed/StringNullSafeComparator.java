/*
 * Compares any two objects by their toString text. A null stays null, so
 * NullSafeComparator.compareNullable decides where nulls sort.
 */
package unnamed;

import java.util.Comparator;

public final class StringNullSafeComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        String leftText = left != null ? left.toString() : null;
        String rightText = right != null ? right.toString() : null;
        return NullSafeComparator.compareNullable(leftText, rightText);
    }
}
