/*
 * Re-renders a flex layout composable with the stored owner and content block when invoked with a
 * Composer, returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
    public final NavControllerHolder owner;
    public final Function1 block;
    public final int changedFlags;

    public ComposeInvoker(NavControllerHolder owner, Function1 block, int changedFlags) {
        this.owner = owner;
        this.block = block;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The stored changed flags get their lowest bit set and are normalized before they are
        // passed to render.
        int $flags$ = ComposeIntUtils.updateChangedFlags(changedFlags | 1);
        FlexLayoutComposable.render(this.owner, this.block, composer, $flags$);


        return Unit.INSTANCE;
    }
}
