/*
 * Guava function that wraps each Clock2 input in a new FacebookCallbacks instance.
 */
package unnamed;

import com.google.common.base.Function;

public final class ItemWrapperFunction implements Function {
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return new FacebookCallbacks((Clock2) obj);
    }
}
