/*
 * Runs one of two deferred actions chosen by the variant: 0 hands the held object to Braze.u2 and
 * returns its result, and any other variant invokes it with ConfigBuilder.DefaultSpec.INSTANCE.
 */
package unnamed;

import com.braze.Braze;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BrazeTaskFunction implements Function0 {
    public final int variant;
    public final Object task;

    public BrazeTaskFunction(Object obj, int i) {
        this.variant = i;
        this.task = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.task;
        // The held object must match the branch's cast, a Braze for 0 and a Function1 otherwise,
        // or invoke throws ClassCastException.
        switch (i) {
            case 0:
                return Braze.u2((Braze) obj);
            default:
                ((Function1) obj).invoke(ConfigBuilder.DefaultSpec.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
