/*
 * Function2 that re-runs DrawerActionContent with the stored close action, the Composer it
 * receives and adjusted changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker5 implements Function2 {
    public final DrawerAction $closeDrawerAction;
    public final int $$changed;

    public ComposableInvoker5(DrawerAction closeDrawerAction, int changed) {
        this.$closeDrawerAction = closeDrawerAction;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored flags before updateChangedFlags; the Integer argument is only
        // null-checked, not used.
        int changed = ComposeIntUtils.updateChangedFlags(this.$$changed | 1);
        DrawerActionKt.DrawerActionContent(this.$closeDrawerAction, composer, changed);
        return Unit.INSTANCE;
    }
}
