/*
 * Guava Function that casts its argument to CastTarget and returns that same object.
 */
package unnamed;

import com.google.common.base.Function;

public final class CastFunction implements Function {
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return (CastTarget) obj;
    }
}
