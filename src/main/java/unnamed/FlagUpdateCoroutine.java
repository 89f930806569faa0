/*
 * Coroutine body that builds a new jq0 message with bit 4 set in one of its fields. It has no
 * suspension point, so invokeSuspend returns the built message directly. create and invoke each
 * make a fresh instance bound to the given continuation, and invoke runs it at once with Unit as
 * the resume value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagUpdateCoroutine extends SuspendLambda implements Function2 {
    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new FlagUpdateCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ads_mobile_sdk.jq0 value = (ads_mobile_sdk.jq0) obj;
        Continuation2 continuation = (Continuation2) obj2;
        // Each call starts from a fresh coroutine instance, so no state carries over between
        // invocations.
        return new FlagUpdateCoroutine(2, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any building starts.
        ResultKt.throwOnFailure(obj);
        ads_mobile_sdk.iu0 builder = ads_mobile_sdk.jq0.v();
        builder.b$1();
        ads_mobile_sdk.jq0 message = (ads_mobile_sdk.jq0) builder.b;
        // ORs 4 into the value read by c and writes it back, so bits already set are kept; for
        // example 1 becomes 5 and 5 stays 5.
        ads_mobile_sdk.jq0.g(message, ads_mobile_sdk.jq0.c(message) | 4);
        ads_mobile_sdk.jq0.h(message);
        return (ads_mobile_sdk.jq0) builder.a();
    }

    public FlagUpdateCoroutine(int i, Continuation2 continuation) {
        super(i, continuation);
    }
}
