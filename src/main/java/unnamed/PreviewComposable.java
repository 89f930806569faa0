/*
 * Function that renders PreviewScreen with the given Composer, only null-checking its integer
 * argument, and passes flags of 1 run through updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewComposable implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        PreviewScreen.show(composer, ComposeIntUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
