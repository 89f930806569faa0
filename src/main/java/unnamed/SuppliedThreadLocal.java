/*
 * ThreadLocal whose starting value on each thread comes from the supplier, called on the thread's
 * first get or after a remove.
 */
package unnamed;

import java.util.function.Supplier;

public final class SuppliedThreadLocal extends ThreadLocal {
    public final Supplier supplier;

    public SuppliedThreadLocal(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return supplier.get();
    }
}
