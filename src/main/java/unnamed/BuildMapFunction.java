/*
 * Wraps a Guava ImmutableMap.Builder as a function that builds the map, throwing on duplicate
 * keys.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.function.Function;

public final class BuildMapFunction implements Function {
    @Override
    public final Object apply(Object builder) {
        return ((ImmutableMap.Builder) builder).buildOrThrow();
    }
}
