package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSkipCheck implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // shouldExecute gets whether flags & 3 differs from 2 and bit 0. A false result calls
        // skipToGroupEnd and nothing else.
        if (!composer.shouldExecute((intValue & 3) != 2, (intValue & 1))) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
