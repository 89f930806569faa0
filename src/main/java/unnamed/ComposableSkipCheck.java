package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSkipCheck implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        int intValue = ((Integer) obj2).intValue();
        // y gets bit 0 and whether flags & 3 differs from 2. A false result calls l and nothing
        // else.
        if (!composer.y((intValue & 1), (intValue & 3) != 2)) {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
