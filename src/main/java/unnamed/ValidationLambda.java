/*
 * Defers one of two static calls on a captured string. Kind 0 calls ValidationUtils.i, and any
 * other kind calls a static h in the outgoing event model package.
 */
package unnamed;

import com.braze.support.ValidationUtils;

import kotlin.jvm.functions.Function0;

public final class ValidationLambda implements Function0 {
    public final int kind;
    public final String value;

    public ValidationLambda(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String value = this.value;
        switch (kind) {
            case 0:
                return ValidationUtils.i(value);
            default:
                return com.braze.models.outgoing.event.a.h(value);
        }
    }
}
