/*
 * Guava Function that casts its input to CacheRequest and returns its b field.
 */
package unnamed;

import com.google.common.base.Function;

public final class PayloadExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((CacheRequest) obj).b;
    }
}
