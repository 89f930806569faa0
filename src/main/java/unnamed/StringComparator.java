package unnamed;

import java.util.Comparator;

public final class StringComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Compares the toString forms. A null argument stays null and is handed to
        // compareNullable.
        return NullSafeComparator.compareNullable(obj != null ? obj.toString() : null, obj2 != null ? obj2.toString() : null);
    }
}
