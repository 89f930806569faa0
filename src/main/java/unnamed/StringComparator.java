/*
 * Orders objects by their toString text and turns null into a null string, so NullSafeComparator
 * decides where nulls go.
 */
package unnamed;

import java.util.Comparator;

public final class StringComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return NullSafeComparator.compareNullable(first != null ? first.toString() : null, second != null ? second.toString() : null);
    }
}
