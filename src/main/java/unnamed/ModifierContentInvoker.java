/*
 * Adapts ThemedSurfaces.themedSurfaceAlt to a two-argument composable function, passing on the
 * captured modifier and default flags along with the current composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContentInvoker implements Function2 {
    public final int changedFlags;
    public final androidx.compose.ui.d modifier;
    public final int defaultFlags;

    public ModifierContentInvoker(final androidx.compose.ui.d modifier, final int changedFlags, final int defaultFlags) {
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
            final Composer composer = (Composer)o;
            ((Integer)o2).getClass();
            // Bit 0 is set in the stored changed flags before updateChangedFlags, so changedFlags
            // 6 becomes 7. The incoming Integer is only dereferenced, so null throws.
            final int l = ComposeIntUtils.updateChangedFlags(this.changedFlags | 0x1);
            ThemedSurfaces.themedSurfaceAlt(this.modifier, composer, l, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
