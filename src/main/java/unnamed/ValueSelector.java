package unnamed;

import kotlin.jvm.functions.Function2;

public final class ValueSelector implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only cast, so it must be a ValueHolder3. The second argument's
        // value is returned.
        ValueHolder3 valueHolder3 = (ValueHolder3) obj;
        return ((ValueBox) obj2).value;
    }
}
