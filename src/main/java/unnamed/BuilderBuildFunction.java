/*
 * Adapts ImmutableSet.Builder.build into a java.util.function.Function that returns the built set.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.function.Function;

public final class BuilderBuildFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object builder) {
        return ((ImmutableSet.Builder) builder).build();
    }
}
