/*
 * Provides a channel wrapper that routes every new call through one client interceptor, while
 * taking its authority from the wrapped channel. The static block sets DEFAULT_FLAGS to 0 and
 * builds a call object whose every method does nothing.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class GrpcInterceptors {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // No-op call; the instance is not retained.
        new GrpcCall<Object, Object>() {
            @Override
            public final void cancel(String message, Throwable cause) {}

            @Override
            public final void halfClose() {}

            @Override
            public final void request(int count) {}

            @Override
            public final void sendMessage(Object message) {}

            @Override
            public final void start(GrpcCall.Listener<Object> listener, GrpcMetadata headers) {}
        };
    }

    public static final class InterceptedChannel extends GrpcChannel {
        public final GrpcClientInterceptor interceptor;
        public final GrpcChannel delegate;

        public InterceptedChannel(GrpcChannel delegate, GrpcClientInterceptor interceptor) {
            this.delegate = delegate;
            // The interceptor must be non-null; checkNotNull throws NullPointerException with the
            // message interceptor. The delegate is not checked.
            this.interceptor = Preconditions.checkNotNull(interceptor, "interceptor");
        }

        @Override
        public final String getAuthority() {
            // Authority comes from the delegate, so wrapping does not change the reported target.
            return delegate.getAuthority();
        }

        @Override
        public final <ReqT, RespT> GrpcCall<ReqT, RespT> newCall(GrpcMethodDescriptor<ReqT, RespT> method, io.grpc.CallOptions callOptions) {
            GrpcClientInterceptor interceptor = this.interceptor;
            GrpcChannel grpcChannel = this.delegate;

            // Each call goes to the interceptor together with the delegate, so the interceptor
            // decides how a call is created on it. This wrapper never creates calls itself.
            return interceptor.interceptCall(method, callOptions, grpcChannel);
        }
    }
}
