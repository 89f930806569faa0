/*
 * Compose restart lambda that draws the gradient background again with the stored modifier and
 * color.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierColorBlock implements Function2 {

    public final long color;
    public final Modifier modifier;

    public ModifierColorBlock(Modifier p0, long p1, int p2) {
        this.modifier = p0;
        this.color = p1;
    }

    @Override
    public final Object invoke(Object sc, Object obj) {
        Composer composer = (Composer) sc;
        ((Integer) obj).getClass();
        // Passes changed flags updated from 55, whatever flags were handed to invoke.
        PlayerComponents.showGradientBackground(this.modifier, this.color, composer, ComposeIntUtils.updateChangedFlags(55));
        return Unit.INSTANCE;
    }

}
