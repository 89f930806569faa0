/*
 * Wraps a String argument in a StringValue, failing with a NullPointerException when the argument
 * is null.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class NonNullStringMapper implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String conversionString = (String) obj;
        return new StringValue(Objects.requireNonNull(conversionString));
    }
}
