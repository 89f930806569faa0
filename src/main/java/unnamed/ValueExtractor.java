/*
 * Guava Function that maps a CacheRequest to its value field; the cast throws for any other
 * non-null type.
 */
package unnamed;

import com.google.common.base.Function;

public final class ValueExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((CacheRequest) obj).value;
    }
}
