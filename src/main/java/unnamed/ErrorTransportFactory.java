/*
 * Transport whose every new stream is a FailingStream carrying the same error status and outcome;
 * the method, headers and options are ignored.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class ErrorTransportFactory implements StreamTransport {
    public final CallStatus error;
    public final MessageHandler2.DeliveryOutcome listener;

    public ErrorTransportFactory(CallStatus status, MessageHandler2.DeliveryOutcome outcome) {
        // A status that reports OK is rejected with IllegalArgumentException, so created streams
        // carry only errors.
        Preconditions.checkArgument(!status.isOk(), "error must not be OK");
        this.error = status;
        this.listener = outcome;
    }

    @Override
    public final PlayerEventListener2 newStream(RpcMethod<?, ?> method, RpcHeaders headers, io.grpc.b options, io.grpc.c[] tracers) {
        return new FailingStream(this.error, this.listener, tracers);
    }

    @Override
    public final TransportId getTransport() {
        throw new UnsupportedOperationException("Not a real transport");
    }
}
