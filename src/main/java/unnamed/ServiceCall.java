/*
 * Retriable call stream whose buffers, executors and throttle come from the provider's scheduler.
 * Before an attempt, prestart adds the call to the scheduler's pending set unless a shutdown
 * status is already stored. Each attempt opens a transport stream with the call's tracer list plus
 * that attempt's tracer. Once committed, postCommit removes the call, and if the set becomes empty
 * it shuts down the delayed transport with the stored status, so the two methods are meant to be
 * called in pairs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import io.grpc.CallOptions;
import io.grpc.ClientStreamTracer;

public final class ServiceCall<ReqT> extends RetriableStream<ReqT> {
    public final CallContext context;
    public final CallOptions callOptions;
    public final RefreshScheduler.StreamProvider provider;
    public final MethodDescriptor method;

    public ServiceCall(RefreshScheduler.StreamProvider provider, MethodDescriptor method, Headers headers, CallOptions callOptions, CallPolicy callPolicy, RetryPolicy retryPolicy, CallContext context) {
        // The call options' executor is used when it is set; otherwise the scheduler's executor is
        // used.
        super(method,
                headers,
                provider.scheduler.channelBufferUsed,
                provider.scheduler.perRpcBufferLimit,
                provider.scheduler.channelBufferLimit,
                callOptions.executor == null ? provider.scheduler.executor : callOptions.executor,
                provider.scheduler.transportFactory.delegate.getScheduledExecutorService(),
                callPolicy,
                retryPolicy,
                provider.throttle);
        this.provider = provider;
        this.method = method;
        this.callOptions = callOptions;
        this.context = context;
    }


    @Override
    public final ClientStream newSubstream(Headers headers, RetriableStream.AttemptTracerFactory tracerFactory, int previousAttempts, boolean transparentRetry) {
        CallOptions options = this.callOptions;
        options.getClass();
        List<ClientStreamTracer.Factory> factories = options.streamTracerFactories;
        // The tracer list is copied into a new list with room for one more entry, so the original
        // options' list is left unchanged.
        ArrayList tracerFactories = new ArrayList(factories.size() + 1);
        tracerFactories.addAll(factories);
        tracerFactories.add(tracerFactory);

        CallOptions.Builder builder = CallOptions.toBuilder(options);
        builder.streamTracerFactories = Collections.unmodifiableList(tracerFactories);
        // Each attempt gets its own CallOptions, which carry the attempt's tracer factory last.
        CallOptions attemptOptions = new CallOptions(builder);
        ClientStreamTracer[] tracers = TracerUtil.getClientStreamTracers(attemptOptions, headers, previousAttempts, transparentRetry);
        MethodDescriptor method = this.method;
        TransportArgs args = new TransportArgs(method, headers, attemptOptions);
        ClientTransport transport = this.provider.getTransport(args);
        CallContext context = this.context;
        context.getClass();
        // The call's context is attached only while the stream is being created, so newStream runs
        // under that context.
        CallContext previous = CallContext.LazyStorage.storage.doAttach(context);
        // When attach returns no previous context, ROOT is restored afterwards.
        if (previous == null) {
            previous = CallContext.ROOT;
        }

        try {
            return transport.newStream(method, headers, attemptOptions, tracers);
        } finally {
            context.detach(previous);
        }
    }


    @Override
    public final void postCommit() {
        RefreshScheduler.PendingStreams pending = this.provider.scheduler.pendingStreams;
        Object lock = pending.lock;
        CallStatus shutdownStatus = null;
        synchronized (lock) {
            pending.streams.remove(this);
            // The set is replaced only once it is empty, and the stored status is read under the
            // same lock.
            if (pending.streams.isEmpty()) {
                shutdownStatus = pending.shutdownStatus;
                pending.streams = new HashSet();
            }
        }

        // The shutdown happens outside the lock. It runs only if this was the last pending stream
        // and a shutdown status had been stored.
        if (shutdownStatus != null) {
            pending.scheduler.delayedTransport.shutdown(shutdownStatus);
        }
    }


    @Override
    public final CallStatus prestart() {
        RefreshScheduler.PendingStreams pending = this.provider.scheduler.pendingStreams;
        Object lock = pending.lock;
        // Returning a status means the call is not registered. Returning null means it joined the
        // pending set, which postCommit later clears.
        synchronized (lock) {
            CallStatus shutdownStatus = pending.shutdownStatus;
            if (shutdownStatus != null) {
                return shutdownStatus;
            } else {
                pending.streams.add(this);
                return null;
            }
        }
    }
}
