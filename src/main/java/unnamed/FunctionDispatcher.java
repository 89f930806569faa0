/*
 * Wraps one deferred library call in a Function0: invoke picks the call by kind and casts payload
 * to the type that call takes, so a mismatched payload throws ClassCastException when invoked.
 */
package unnamed;

import android.net.Uri;

import com.braze.Braze;
import com.braze.ui.BrazeWebViewClient;

import kotlin.jvm.functions.Function0;

public final class FunctionDispatcher implements Function0 {
    public final int kind;
    public final Object payload;

    public FunctionDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object param = this.payload;
        switch (kind) {
            case 0:
                return Braze.O0((Braze) param);
            case 1:
                return BrazeWebViewClient.g((Uri) param);
            case 2:
                return com.braze.configuration.e.a((String) param);
            // Every kind outside 0 to 2 lands here.
            default:
                return com.braze.managers.g.c((com.braze.managers.d) param);
        }
    }
}
