/*
 * Builds an IntPair from the first two elements of a list of numbers, truncating each to int; a
 * shorter list throws.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PairFromListMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        return new IntPair(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
    }
}
