/*
 * Wraps a boxed Float in a FloatHolder; the getClass call throws NullPointerException when the
 * input is null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FloatValueMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        value.getClass();
        float floatValue = (Float) value;
        return new FloatHolder(floatValue);
    }
}
