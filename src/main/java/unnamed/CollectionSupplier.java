/*
 * Supplier that creates a fresh object on each get: index 0 gives a new ImmutableSet builder, and
 * any other index gives a new empty Stack.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Stack;
import java.util.function.Supplier;

public final class CollectionSupplier implements Supplier {
    public final int index;

    public CollectionSupplier(int index) {
        this.index = index;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.index) {
            case 0:
                return ImmutableSet.builder();
            default:
                return new Stack();
        }
    }
}
