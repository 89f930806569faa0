/*
 * Composable lambda that renders SlotContent with the two slots and two strings captured at
 * construction, passing on the composer it receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker2 implements Function2 {
    public final ComposableSlot stateA;
    public final ComposableSlot stateB;
    public final String label;
    public final String description;

    public ComposeInvoker2(ComposableSlot stateA, ComposableSlot stateB, String str, String str2, int i) {
        this.stateA = stateA;
        this.stateB = stateB;
        this.label = str;
        this.description = str2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags passed to render always come from the constant 1, not from the second invoke
        // argument.
        int m = ComposeIntUtils.updateChangedFlags(1);
        SlotContent.render(this.stateA, this.stateB, this.label, this.description, composer, m);
        return Unit.INSTANCE;
    }
}
