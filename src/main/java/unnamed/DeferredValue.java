package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeferredValue implements Function0 {
    public final Object target;
    public final int t;

    public DeferredValue(Object obj, int i) {
        this.t = i;
        target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.t;
        Object obj = target;
        // With t 0 the target must be a Function0; any other t returns it as a String, and the
        // cast fails otherwise.
        switch (i) {
            case 0:
                // Braze's safe log text: what the function gives, or "" when it throws.
                try {
                    return String.valueOf(((Function0) obj).invoke());
                } catch (Exception e) {
                    return "";
                }
            default:
                return (String) obj;
        }
    }
}
