package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBoolLambda implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // Nothing is emitted, and composer.skipToGroupEnd() runs only when the flag test fails.
        if (!composer.shouldExecute((((Integer) p2).intValue() & 3) != 2, ((Integer) p2).intValue() & 1)) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
