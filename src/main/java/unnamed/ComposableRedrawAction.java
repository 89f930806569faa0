/*
 * Recomposition callback that re-runs owner.Content with the captured value and flags whenever it
 * is invoked with a composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableRedrawAction implements Function2 {
    public final ComposableContent owner;
    public final Object value;
    public final int changedFlags;

    public ComposableRedrawAction(ComposableContent owner, Object value, int changedFlags) {
        this.owner = owner;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) arg1;
        ((Integer) arg2).intValue();
        // Bit 0 is forced on before the update, so changedFlags 6 becomes 7.
        int changedInt = ChangedFlags.update(this.changedFlags | 1);
        owner.Content(value, composer, changedInt);
        return Unit.INSTANCE;
    }
}
