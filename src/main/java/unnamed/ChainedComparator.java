/*
 * Orders objects by a list of key selectors: each selector's values for both sides are compared
 * null-safely, and the first non-zero result decides.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class ChainedComparator implements Comparator {
    public final Function1[] comparators;

    public ChainedComparator(Function1[] comparators) {
        this.comparators = comparators;
    }

    @Override
    public final int compare(Object left, Object right) {
        for (Function1 selector : this.comparators) {
            int result = NullSafeComparator.compareNullable((Comparable) selector.invoke(left), (Comparable) selector.invoke(right));
            if (result != 0) {
                return result;
            }
        }
        // All keys tied, or an empty selector array, counts as equal.
        return 0;
    }
}
