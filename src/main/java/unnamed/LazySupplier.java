/*
 * Defers work on one stored value until invoke(), where kind decides what the value is. Kind 0
 * treats it as a state holder whose screen state is read. Kind 1 treats it as a function run for
 * its side effect. Any other kind passes it as the argument to one of two static calls.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazySupplier implements Function0 {
    public final int kind;
    public final Object value;

    public LazySupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0: return (ScreenState) ((ValueState) ((StateHolder) value).screenState).getValue();
            case 1:
                ((Function0) value).invoke();
                return Unit.INSTANCE;
            case 2: return com.braze.communication.dust.h.b((SignInRequest) value);
            default: return com.braze.managers.m.b((com.braze.models.i) value);
        }
    }
}
