/*
 * Function that completes an ImmutableRangeSet builder by calling build, and returns the resulting
 * immutable range set.
 */
package unnamed;

import com.google.common.collect.ImmutableRangeSet;

import java.util.function.Function;

public final class RangeSetBuildFunction implements Function {
    @Override
    public final Object apply(Object builder) {
        return ((ImmutableRangeSet.Builder) builder).build();
    }
}
