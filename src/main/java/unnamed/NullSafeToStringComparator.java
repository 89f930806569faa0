/*
 * Comparator that compares two objects by their toString results and maps a null argument to null,
 * so NullSafeComparator decides how nulls order.
 */
package unnamed;

import java.util.Comparator;

public final class NullSafeToStringComparator
implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return NullSafeComparator.compareNullable(a != null ? a.toString() : null, b != null ? b.toString() : null);
    }

    public NullSafeToStringComparator() {
    }
}
