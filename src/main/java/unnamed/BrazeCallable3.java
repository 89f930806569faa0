/*
 * Wraps one of two deferred calls in a Kotlin Function0, chosen by the kind code stored with the
 * target object when it is constructed.
 */
package unnamed;

import android.app.Activity;

import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;

import kotlin.jvm.functions.Function0;

public final class BrazeCallable3 implements Function0 {
    public final int kind;

    public BrazeCallable3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 casts target to Braze; every other kind casts it to Activity, so a target of the
        // wrong type fails with ClassCastException only when invoke runs.
        switch (this.kind) {
            case 0:
                return Braze.Y((Braze) this.target);
            default:
                return BrazeActivityLifecycleCallbackListener.g((Activity) this.target);
        }
    }

    public final Object target;
}
