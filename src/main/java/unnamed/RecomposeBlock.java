/*
 * Compose restart lambda that renders the toggle section again with the captured enabled flag and
 * change callback.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeBlock implements Function2 {
    public final boolean $enabled;
    public final Function1 $onChange;
    public final int $$changed;

    public RecomposeBlock(int i, Function1 onChange, boolean enabled) {
        this.$enabled = enabled;
        this.$onChange = onChange;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 of the captured changed value is set before updating, so 4 becomes 5. The flags
        // given to invoke are only unboxed.
        ToggleSection.render(ComposeIntUtils.updateChangedFlags(this.$$changed | 1), composer2, this.$onChange, this.$enabled);
        return Unit.INSTANCE;
    }
}
