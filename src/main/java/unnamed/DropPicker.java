/*
 * gRPC subchannel picker that answers every pick with the same prebuilt drop result. That result
 * carries an INTERNAL status whose cause is the throwable given at construction.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

public final class DropPicker extends io.grpc.h.j {
    public final io.grpc.h.f dropResult;

    public DropPicker(Throwable th) {
        // The status is built first so the precondition below can confirm it is not OK before it
        // is stored.
        GrpcStatus status = GrpcStatus.INTERNAL.withDescription("Panic! This is a bug!").withCause(th);
        io.grpc.h.f defaultResult = io.grpc.h.f.e;
        Preconditions.checkArgument(!status.isOk(), "drop status shouldn't be OK");
        // Built once here. The pick method ignores its argument and returns this same object each
        // time.
        this.dropResult = new io.grpc.h.f(null, null, status, true);
    }

    @Override // io.grpc.h.j
    public final io.grpc.h.f a(io.grpc.h.g args) {
        return this.dropResult;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(DropPicker.class).add("panicPickResult", this.dropResult).toString();
    }
}
