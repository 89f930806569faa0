/*
 * Compose callback that, when invoked with a composer, renders ComposeStateContent again for the
 * captured state holder.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeStateLambda implements Function2 {
    public final ComposeStateHolder state;
    public final int changed;

    public ComposeStateLambda(ComposeStateHolder state, int changed) {
        this.state = state;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedBits) {
        androidx.compose.runtime.a composer2 = (androidx.compose.runtime.a) composer;
        ((Integer) changedBits).intValue();
        // ORing in 1 always sets the lowest bit of the captured value before it is converted; for
        // example, a captured 6 becomes 7, while 7 stays 7.
        int l = ComposeIntUtils.updateChangedFlags(this.changed | 1);
        ComposeStateContent.render(this.state, composer2, l);
        return Unit.INSTANCE;
    }
}
