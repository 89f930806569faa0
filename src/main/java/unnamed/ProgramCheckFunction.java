/*
 * Chains on a Boolean result. False records the no-op event through program.d.b and completes at
 * once with RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID; true returns the future from program.c(0). A
 * null input fails on unboxing.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProgramCheckFunction implements AsyncFunction {
    public final ads_mobile_sdk.wl3 program;

    public ProgramCheckFunction(ads_mobile_sdk.wl3 program) {
        this.program = program;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        boolean needsUpdate = ((Boolean) obj).booleanValue();
        ads_mobile_sdk.wl3 program = this.program;
        if (!needsUpdate) {
            program.d.b(ads_mobile_sdk.fl0.EVENT_ID_PRIMARY_UPDATE_PROGRAM_NOOP_LOCAL_PROGRAM_STILL_VALID);
            return Futures.immediateFuture(ads_mobile_sdk.vl3.RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID);
        }
        return program.c(0);
    }
}
