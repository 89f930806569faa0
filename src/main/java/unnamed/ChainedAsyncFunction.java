/*
 * A Guava AsyncFunction that ignores its input and starts the next future from the stored source,
 * with kind choosing how the source is cast and used.
 */
package unnamed;

import ads_mobile_sdk.mk2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ChainedAsyncFunction implements AsyncFunction {
    public final int kind;
    public final Object source;

    public ChainedAsyncFunction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        // Kind 0 casts source to cl2 and returns cl2.c.a(). Any other kind casts it to mk2 and
        // loads through the ProgramLoader from mk2.c.get(). A source of the wrong type fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ads_mobile_sdk.cl2 cl2 = (ads_mobile_sdk.cl2) this.source;
                return cl2.c.a();
            default:
                mk2 mk2 = (mk2) this.source;
                return ((ProgramLoader) mk2.c.get()).load();
        }
    }
}
