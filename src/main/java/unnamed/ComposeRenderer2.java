/*
 * Composable lambda that draws the ForYouWatchButton with the captured modifier, passing on the
 * composer it is given.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRenderer2 implements Function2 {
    public final androidx.compose.ui.d modifier;

    public ComposeRenderer2(androidx.compose.ui.d modifier, int i) {
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Render flags come from the constant 1 rather than from the incoming argument.
        int m = ComposeIntUtils.updateChangedFlags(1);
        ShortsSeriesDetailUi.ForYouWatchButton(this.modifier, composer, m);
        return Unit.INSTANCE;
    }
}
