/*
 * Rebuilds a PairValue from a three-element list holding a float value, an int value and an extra
 * value, in that order; only the first two feed the result.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ParamsFromListFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // Throws if the argument is null; each element below is null-checked the same way.
        obj.getClass();
        List list = (List) obj;
        Object companion = PairValue.Companion;
        // Positions are fixed: index 0 must be a FloatValue, index 1 an IntValue and index 2 an
        // ExtraValue, or the cast throws, and a shorter list throws an index error.
        PairValue.FloatValue first = (PairValue.FloatValue) list.get(0);
        first.getClass();
        float f = first.value;
        PairValue.IntValue second = (PairValue.IntValue) list.get(1);
        second.getClass();
        int i = second.value;
        PairValue.ExtraValue third = (PairValue.ExtraValue) list.get(2);
        third.getClass();
        return new PairValue(f, i);
    }
}
