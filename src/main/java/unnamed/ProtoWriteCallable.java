/*
 * Callable that holds a ProtoStorageClient and a protobuf message and, only when call() runs,
 * passes both to the static ProtoStorageClient.a and returns its result. Any IOException from that
 * call propagates out of call().
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.ProtoStorageClient;
import com.google.protobuf.AbstractMessageLite;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ProtoWriteCallable implements Callable {
    public final ProtoStorageClient client;
    public final AbstractMessageLite message;

    public ProtoWriteCallable(
            ProtoStorageClient protoStorageClient, AbstractMessageLite abstractMessageLite) {
        this.client = protoStorageClient;
        this.message = abstractMessageLite;
    }

    @Override
    public final Object call() throws IOException {
        return ProtoStorageClient.a(this.client, this.message);
    }
}
