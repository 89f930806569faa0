/*
 * Async step that first, if metadata is present, appends its entries to the host's log sink. It
 * then checks the metadata, starts the storage fetch recorded under the get-program-bytecode
 * event, and parses the result with ProtoParseFunction. Metadata that fails the check records a
 * skip event and throws i43 instead of returning a future.
 */
package unnamed;

import ads_mobile_sdk.cb3;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.i43;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.j;
import ads_mobile_sdk.jl2;
import ads_mobile_sdk.k43;
import ads_mobile_sdk.qb1;
import ads_mobile_sdk.qm1;
import ads_mobile_sdk.t7;
import ads_mobile_sdk.th3;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class ProgramBytecodeLoader implements AsyncFunction {
  public final k43 host;

  public ProgramBytecodeLoader(k43 host) {
    this.host = host;
  }

  @Override
  public final ListenableFuture apply(Object obj) {
    k43 host = this.host;
    jl2 metadata = (jl2) obj;
    if (metadata != null) {
      LogSink sink = host.a;
      MessageList entries = metadata.o();
      qm1 logger = (qm1) sink;
      // All access to the builder happens while holding the lock on the sink's n field.
      synchronized (logger.n) {
        iu0 builder = logger.q;
        builder.b$1();
        t7 message = (t7) builder.b;
        MessageList list = t7.d(message);
        if (!((j) list).a) {
          qb1 growableList = (qb1) list;
          t7.m(message, growableList.a(growableList.c * 2));
        }
        iu0.a(entries, t7.d(message));
      }
    }
    // Null metadata skips the logging block but still reaches this check.
    if (!host.c.b(metadata)) {
      host.g.b(fl0.EVENT_ID_ORCAS_ENGINE_INIT_SKIP_INVALID_METADATA);
      throw new i43(1);
    }
    cb3 config = (cb3) host.d;
    th3 eventLog = config.d;
    fl0 eventId = fl0.EVENT_ID_ORCAS_STORAGE_GET_PROGRAM_BYTECODE;
    ListenableFuture bytecodeFuture = config.b.a();
    eventLog.a(eventId, bytecodeFuture);
    // With the direct executor, parsing runs on the thread that completes the bytecode future.
    return Futures.transform(bytecodeFuture, new ProtoParseFunction(host), MoreExecutors.directExecutor());
  }
}
