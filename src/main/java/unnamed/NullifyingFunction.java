/*
 * Guava Function that casts its input to Boolean and always returns null.
 */
package unnamed;

import com.google.common.base.Function;

public final class NullifyingFunction implements Function {
    @Override
    public final Object apply(Object input) {
        Boolean value = (Boolean) input;
        return null;
    }
}
