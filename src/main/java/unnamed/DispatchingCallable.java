/*
 * Dispatches on kind: 0 runs a wrapped Function0 and returns Unit, 1 returns an integer state
 * value as a Float, and any other kind converts a JSONObject through a static support helper.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class DispatchingCallable implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchingCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        int selector = this.kind;
        Object o = this.target;
        switch (selector) {
            case 0: {
                Function0 c = (Function0) o;
                c.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                ValueWrapper m = (ValueWrapper) o;
                IntState valState = (IntState) m.holder.state;
                int raw = valState.getIntValue();
                // Widened to float, so 7 becomes 7.0f, while values above 2^24 may round.
                return Float.valueOf((float) raw);
            }
            default: {
                JSONObject j = (JSONObject) o;
                return com.braze.support.d.d(j);
            }
        }
    }
}
