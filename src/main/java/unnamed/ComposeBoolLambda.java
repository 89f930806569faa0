package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBoolLambda implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) p1;
        // Nothing is emitted, and composer.l() runs only when the flag test fails.
        if (!composer.y(((Integer) p2).intValue() & 1, (((Integer) p2).intValue() & 3) != 2)) {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
