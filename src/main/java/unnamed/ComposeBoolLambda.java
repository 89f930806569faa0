package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBoolLambda implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Nothing is emitted, and composer.skipToGroupEnd() runs only when the flag test fails.
        if (!composer.shouldExecute((((Integer) flagsArg).intValue() & 3) != 2, ((Integer) flagsArg).intValue() & 1)) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
