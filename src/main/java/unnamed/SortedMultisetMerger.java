/*
 * Binary operator that merges two multisets through ImmutableSortedMultiset.f. Both arguments must
 * be Multisets, or the casts throw ClassCastException.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.Multiset;

import java.util.function.BinaryOperator;

public final class SortedMultisetMerger implements BinaryOperator {
    @Override // java.util.function.BiFunction
    public final Object apply(Object multiset, Object multiset2) {
        return ImmutableSortedMultiset.f((Multiset) multiset, (Multiset) multiset2);
    }
}
