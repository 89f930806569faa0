/*
 * Builds a BooleanResult from element 0 of a list and a fixed 0. A null obj, a null element 0 or
 * 1, a wrong element type or a list with fewer than two elements throws.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ToBooleanResult implements Function1 {
    @Override
    public Object invoke(Object obj) {
        obj.getClass();
        List list = (List) obj;
        Object o1 = list.get(0);
        Boolean b = null;
        if (o1 != null) {
            b = (Boolean) o1;
        }
        b.getClass();
        boolean isStringSuffix = b.booleanValue();

        Object o2 = list.get(1);
        FallbackValue fv = null;
        if (o2 != null) {
            fv = (FallbackValue) o2;
        }
        fv.getClass();
        return new BooleanResult(isStringSuffix, 0);
    }
}
