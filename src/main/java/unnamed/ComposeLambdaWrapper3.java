/*
 * Function2 that calls ComposeContentFunction.Content again with the stored state, taking the
 * Composer from its first argument and ignoring the second.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper3 implements Function2 {
    public final ComposeContentState state;
    public final int changed;

    public ComposeLambdaWrapper3(ComposeContentState composeContentState, int changed) {
        this.state = composeContentState;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is set on the saved flags before updateChangedFlags; for example, changed 4
        // becomes 5.
        int i = ComposeIntUtils.updateChangedFlags(this.changed | 1);
        ComposeContentFunction.Content(this.state, (Composer) obj, i);
        return Unit.INSTANCE;
    }
}
