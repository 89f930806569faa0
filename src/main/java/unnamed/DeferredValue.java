package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeferredValue implements Function0 {
    public final Object target;
    public final int kind;

    public DeferredValue(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With kind 0 the target must be a Function0; any other kind returns it as a String, and
        // the cast fails otherwise.
        switch (this.kind) {
            case 0:
                // Braze's safe log text: what the function gives, or "" when it throws.
                try {
                    return String.valueOf(((Function0) target).invoke());
                } catch (Exception e) {
                    return "";
                }
            default:
                return (String) target;
        }
    }
}
