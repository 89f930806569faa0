/*
 * Finishes an ImmutableSetMultimap builder by calling build on it; any other argument fails the
 * cast.
 */
package unnamed;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.function.Function;

public final class MultimapBuilderFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object builder) {
        return ((ImmutableSetMultimap.Builder) builder).build();
    }
}
