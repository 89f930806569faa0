/*
 * gRPC name resolver wrapper that extends ForwardingResolver around the given resolver and wraps
 * every listener passed to e in a ResultListener. That listener forwards errors and then hands a
 * ResolutionErrorTask to the sync context. It forwards results only after tagging their attributes
 * with a fresh ResolutionMarker under resolutionResultListenerKey. The override of c also queues a
 * SwitchTask with argument 1 on the RetryScheduler's own sync context.
 */
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class RetryingNameResolverWrapper extends ForwardingResolver {
    public final RetryScheduler delegateResolver;
    public final SynchronizationContext syncContext;

    public final class ResolutionMarker {
    }

    public final class ResultListener extends io.grpc.l.d {
        public final io.grpc.l.d delegate;

        public ResultListener(io.grpc.l.d delegateListener) {
            this.delegate = delegateListener;
        }

        @Override
        public final void a(ResolverStatus error) {
            // The delegate sees the error before the ResolutionErrorTask is handed to the sync
            // context.
            this.delegate.a(error);
            RetryingNameResolverWrapper.this.syncContext.execute(new ResolutionErrorTask(this));
        }

        @Override
        public final void b(io.grpc.l.f resolutionResult) {
            io.grpc.a attributes = resolutionResult.b;
            IdentityHashMap attributesMap = attributes.a;
            io.grpc.a.b<ResolutionMarker> key = RetryingNameResolverWrapper.resolutionResultListenerKey;
            // Tag the attributes so that a result is never wrapped twice.
            if (attributesMap.get(key) == null) {
                List servers = Collections.EMPTY_LIST;
                io.grpc.a attributes2 = io.grpc.a.b;
                List<io.grpc.d> addresses = resolutionResult.a;
                io.grpc.l.b serviceConfig = resolutionResult.c;
                ResolutionMarker marker = new ResolutionMarker();
                // Builds a new map holding the marker plus every existing entry, leaving the
                // incoming attributes unchanged; the addresses and service config pass through as
                // they are.
                IdentityHashMap attrsMap = new IdentityHashMap<>(1);
                attrsMap.put(key, marker);
                for (Map.Entry entry : attributes.a.entrySet()) {
                    if (!attrsMap.containsKey(entry.getKey())) {
                        attrsMap.put((io.grpc.a.b) entry.getKey(), entry.getValue());
                    }
                }
                io.grpc.a markedAttributes = new io.grpc.a(attrsMap);
                io.grpc.l.f updatedResult = new io.grpc.l.f(addresses, markedAttributes, serviceConfig);
                this.delegate.b(updatedResult);
                return;
            }
            // A result that already carries the key means two wrappers were stacked, and this is
            // reported as a failure instead of being forwarded.
            CoroutineAssert.fail("RetryingNameResolver can only be used once to wrap a NameResolver");
        }
    }

    public final class RetryRunnable implements Runnable {
        @Override
        public final void run() {
            RetryingNameResolverWrapper.this.b();
        }
    }

    public RetryingNameResolverWrapper(io.grpc.l resolver, RetryScheduler retryScheduler, SynchronizationContext syncContext) {
        super(resolver);
        this.delegateResolver = retryScheduler;
        this.syncContext = syncContext;
    }

    /**
     * Static, so a result marked by one wrapper instance is recognised by any other.
     */
    public static final io.grpc.a.b<ResolutionMarker> resolutionResultListenerKey = new io.grpc.a.b<>("io.grpc.internal.RetryingNameResolver.RESOLUTION_RESULT_LISTENER_KEY");

    @Override
    public final void c() {
        super.c();
        RetryScheduler retryScheduler = this.delegateResolver;
        SynchronizationContext synchronizationContext = retryScheduler.syncContext;
        // Checks that c runs inside the retry scheduler's sync context, then queues the SwitchTask
        // there.
        synchronizationContext.assertInContext();
        synchronizationContext.execute(new SwitchTask(retryScheduler, 1));
    }

    @Override
    public final void e(io.grpc.l.d listener) {
        super.e(new ResultListener(listener));
    }
}
