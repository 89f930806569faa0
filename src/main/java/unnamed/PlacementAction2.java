/*
 * Passes the receiver given to invoke, the stored layout object and two zero arguments to v.a.o,
 * then returns Unit.
 */
package unnamed;

import androidx.compose.ui.layout.v;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementAction2 implements Function1 {
    public final androidx.compose.ui.layout.v placementScope;

    public PlacementAction2(androidx.compose.ui.layout.v placeable) {
        this.placementScope = placeable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        v.a.o((v.a) obj, this.placementScope, 0, 0);
        return Unit.INSTANCE;
    }
}
