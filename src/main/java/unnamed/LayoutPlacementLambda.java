/*
 * Function1 that passes its v.a argument, the stored v and offsets 0, 0 to v.a.u, then returns
 * Unit.
 */
package unnamed;

import androidx.compose.ui.layout.v;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutPlacementLambda implements Function1 {
    public final v placeable;

    public LayoutPlacementLambda(v value) {
        this.placeable = value;
    }

    @Override
    public Object invoke(Object object) {
        v.a scope = (v.a) object;
        v.a.u(scope, this.placeable, 0, 0);
        return Unit.INSTANCE;
    }
}
