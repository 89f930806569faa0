/*
 * BiConsumer that adds a Range to an ImmutableRangeSet.Builder. Both arguments are cast, so wrong
 * types throw ClassCastException.
 */
package unnamed;

import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.Range;

import java.util.function.BiConsumer;

public final class RangeSetAdder implements BiConsumer {
    @Override
    public final void accept(Object builder, Object range) {
        ((ImmutableRangeSet.Builder) builder).add((Range) range);
    }
}
