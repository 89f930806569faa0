/*
 * Maps by kind: kind 0 ignores its argument and returns Unit, and any other kind unboxes an
 * Integer into a new IntWrapper, so a null or non-Integer argument throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntWrapperMapper implements Function1 {
    public final int kind;

    public IntWrapperMapper(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                int intValue = ((Integer) obj).intValue();
                return new IntWrapper(intValue);
        }
    }
}
