/*
 * Replays the content composable with stored parameters and items, as a two-argument Compose
 * callback.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda10 implements Function2 {

    public final List items;

    public final ComposeParams params;

    public final int changed;

    public ComposeContentLambda10(ComposeParams composeParams, List list, int changed) {
        this.params = composeParams;
        this.items = list;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The stored changed mask gets bit 0 set before updateChangedFlags. For example, changed 6
        // becomes 7.
        ComposeContent.content(this.params, this.items, (androidx.compose.runtime.a) composer, ComposeIntUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
