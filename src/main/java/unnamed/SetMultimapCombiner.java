package unnamed;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.function.BinaryOperator;

public final class SetMultimapCombiner
implements BinaryOperator {
    @Override
    public final Object apply(Object lhs, Object rhs) {
        // Merges rhs into lhs for a collector combiner, and both arguments must be builders.
        return ((ImmutableSetMultimap.Builder)lhs).combine((ImmutableSetMultimap.Builder)rhs);
    }
}
