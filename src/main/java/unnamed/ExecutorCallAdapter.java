/*
 * Call adapter that reports the stored response type. When an executor is present it wraps each
 * call in ExecutorBoundCall; with a null executor the call is returned unchanged.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapter implements ResponseAdapter<Object, ApiCall<?>> {
    public final Type type;
    public final Executor executor;

    public ExecutorCallAdapter(Type type, Executor executor) {
        this.type = type;
        this.executor = executor;
    }

    @Override
    public final Type responseType() {
        return this.type;
    }

    @Override
    public final Object adapt(PendingCall call) {
        Executor executor = this.executor;
        return executor == null ? call : new DefaultAdapterFactory.ExecutorBoundCall<>(executor, call);
    }
}
