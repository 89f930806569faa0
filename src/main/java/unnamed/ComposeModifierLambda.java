/*
 * Compose callback that, when invoked with a composer, renders FlexLayoutComposable again with the
 * captured flags and modifier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeModifierLambda implements Function2 {
    public final MicroDramaViewModel2 modifier;
    public final int flags;

    public ComposeModifierLambda(int flags, MicroDramaViewModel2 modifier, int i) {
        this.flags = flags;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedBits) {
        androidx.compose.runtime.a composer2 = (androidx.compose.runtime.a) composer;
        ((Integer) changedBits).intValue();
        // The changed flags come from the constant 1 alone, so every re-render starts from the
        // same bits, whatever was passed in.
        int l = ComposeIntUtils.updateChangedFlags(1);
        FlexLayoutComposable.render(this.flags, this.modifier, composer2, l);
        return Unit.INSTANCE;
    }
}
