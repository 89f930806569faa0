/*
 * Abstract channel that reports its authority and creates typed client calls from a method
 * descriptor plus per-call gRPC CallOptions.
 */
package unnamed;

import io.grpc.CallOptions;

public abstract class GrpcChannel {
    public abstract String getAuthority();

    public abstract <RequestT, ResponseT> GrpcClientCall<RequestT, ResponseT> newCall(GrpcMethodDescriptor<RequestT, ResponseT> method, CallOptions callOptions);
}
