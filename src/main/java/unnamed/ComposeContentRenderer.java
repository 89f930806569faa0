/*
 * Calls LayoutAlignmentKt.ComposeLayoutNode again with a stored modifier and flags, taking a
 * Composer and an Integer as a Function2.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentRenderer implements Function2 {
    public final androidx.compose.ui.d modifier;
    public final int flags;

    public ComposeContentRenderer(androidx.compose.ui.d dVar, int i) {
        this.modifier = dVar;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument does not affect the call. ORing 1 into the stored flags sets the
        // lowest bit before updateFlags runs, so a stored 6 becomes 7.
        LayoutAlignmentKt.ComposeLayoutNode(this.modifier, composer, ComposeIntUtils.updateFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
