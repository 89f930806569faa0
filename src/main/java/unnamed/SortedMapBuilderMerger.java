/*
 * Merge step for collecting into ImmutableSortedMap builders: it adds the second builder's entries
 * into the first and returns the combined builder.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMap;

import java.util.function.BinaryOperator;

public final class SortedMapBuilderMerger implements BinaryOperator {
    public SortedMapBuilderMerger() {
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return ((ImmutableSortedMap.Builder) obj).combine((ImmutableSortedMap.Builder) obj2);
    }
}
