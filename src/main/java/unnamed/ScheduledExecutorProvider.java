/*
 * Supplies a new five-thread scheduled executor with named threads on every get call. The nested
 * holder creates the shared provider instance lazily on first access, and each returned pool is
 * separate and belongs to its caller.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorProvider implements ResultCallback4 {
    public static final class InstanceHolder {
        public static final ScheduledExecutorProvider instance = new ScheduledExecutorProvider();
    }

    @Override
    public Object get() {
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(5, new NamedThreadFactory2());
        PreconditionUtils.checkNotNullProvides(executor);
        return executor;
    }
}
