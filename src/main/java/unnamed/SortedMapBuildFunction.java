/*
 * Function that finishes an ImmutableSortedMap.Builder. buildOrThrow throws
 * IllegalArgumentException when two entries share a key.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMap;

import java.util.function.Function;

public final class SortedMapBuildFunction implements Function {

    @Override
    public final Object apply(Object builder) {
        return ((ImmutableSortedMap.Builder) builder).buildOrThrow();
    }
}
