/*
 * Supplier that returns a new ImmutableListMultimap builder on each get call.
 */
package unnamed;

import com.google.common.collect.ImmutableListMultimap;

import java.util.function.Supplier;

public final class ListMultimapBuilderSupplier implements Supplier {
    @Override
    public final Object get() {
        return ImmutableListMultimap.builder();
    }
}
