package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSkipCheck implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int flags = ((Integer) flagsArg).intValue();
        // shouldExecute gets whether flags & 3 differs from 2 and bit 0. A false result calls
        // skipToGroupEnd and nothing else.
        if (!composer.shouldExecute((flags & 3) != 2, (flags & 1))) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
