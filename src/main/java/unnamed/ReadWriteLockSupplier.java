/*
 * Guava Supplier that returns a new ReentrantReadWriteLock on each get call, never a shared
 * instance.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ReadWriteLockSupplier implements Supplier {
    @Override
    public final Object get() {
        return new ReentrantReadWriteLock();
    }
}
