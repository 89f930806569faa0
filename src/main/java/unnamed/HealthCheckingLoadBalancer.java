/*
 * Forwarding load balancer that wraps created subchannels, so a health listener taken from the
 * creation arguments also receives state updates. The listener is read from the args under
 * io.grpc.h.c. If it is present and the new subchannel's attributes lack io.grpc.h.d, the
 * subchannel is wrapped. The wrapper reports io.grpc.h.d as true in its attributes, so a
 * subchannel that already carries it is returned unwrapped. Each update is sent to both the
 * caller's listener and the stored one.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.IdentityHashMap;
import java.util.Map;

public final class HealthCheckingLoadBalancer extends ForwardingLoadBalancer {

    public final io.grpc.h.e helper;

    public HealthCheckingLoadBalancer(io.grpc.h.e helper) {
        this.helper = Preconditions.checkNotNull(helper, "helper");
    }

    @Override
    public final io.grpc.h.i a(io.grpc.h.b args) {
        final io.grpc.h.k healthListener = args.a(io.grpc.h.c);
        io.grpc.h.i subchannel = super.a(args);
        // Wrap the subchannel only if a health listener was given and its attributes do not carry io.grpc.h.d yet
        if (healthListener != null && subchannel.c().a.get(io.grpc.h.d) == null) {
            return new HealthCheckingSubchannel(subchannel, healthListener);
        }
        return subchannel;
    }

    @Override
    public final io.grpc.h.e getHelper() {
        return helper;
    }

    public static final class HealthCheckingSubchannel extends ForwardingSubchannel {

        public final io.grpc.h.i delegate;
        public final io.grpc.h.k healthListener;

        public HealthCheckingSubchannel(io.grpc.h.i delegate, io.grpc.h.k healthListener) {
            this.delegate = Preconditions.checkNotNull(delegate, "delegate");
            this.healthListener = Preconditions.checkNotNull(healthListener, "healthListener");
        }

        @Override
        public final io.grpc.a c() {
            io.grpc.a attributes = getDelegate().c();
            // Copy of the delegate's attributes with io.grpc.h.d set to true
            IdentityHashMap newAttrs = new IdentityHashMap<>(1);
            newAttrs.put(io.grpc.h.d, Boolean.TRUE);
            for (Map.Entry entry : attributes.a.entrySet()) {
                // The h.d entry goes in first, so a delegate value under that same key is skipped
                // and true always wins.
                if (!newAttrs.containsKey(entry.getKey())) {
                    newAttrs.put(entry.getKey(), entry.getValue());
                }
            }
            return new io.grpc.a(newAttrs);
        }

        @Override
        public final void h(final io.grpc.h.k listener) {
            io.grpc.h.k wrappedListener = new io.grpc.h.k() {
                @Override
                public final void a(HealthState state) {
                    // For every state, the caller's listener is notified before the stored
                    // healthListener.
                    listener.a(state);
                    healthListener.a(state);
                }
            };
            // Only the combined listener is handed to the delegate; the caller's listener is never
            // registered directly.
            delegate.h(wrappedListener);
        }

        @Override
        public final io.grpc.h.i getDelegate() {
            return delegate;
        }
    }
}
