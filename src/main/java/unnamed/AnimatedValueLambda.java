/*
 * Function taking a Composer and an Integer that calls ThemedSurfaceKt.themedSurface again with
 * the area offset, style lambda and flags captured at construction.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnimatedValueLambda implements Function2 {
    public final long $areaOffset;
    public final ComposableLambda $style;
    public final int $$changed;
    public final int $$default;

    public AnimatedValueLambda(long areaOffset, ComposableLambda style, int changed, int defaults) {
        super();
        this.$areaOffset = areaOffset;
        this.$style = style;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).intValue();
        // The incoming Integer is unboxed but not used; the call instead gets the captured mask
        // with its lowest bit set to 1, passed through updateChangedFlags, along with the captured
        // defaults.
        int changed = ComposeIntUtils.updateChangedFlags(this.$$changed | 1);
        ThemedSurfaceKt.themedSurface(this.$areaOffset, (Function2) this.$style, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }

}
