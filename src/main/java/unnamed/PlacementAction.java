/*
 * One-argument function that casts its argument to v.a and passes it to v.a.u with the stored v
 * and the coordinates 0, 0, then returns Unit.
 */
package unnamed;

import androidx.compose.ui.layout.v;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementAction implements Function1 {

    public final v placeable;

    public PlacementAction(v vVar) {
        this.placeable = vVar;
    }

    @Override
    public final Object invoke(Object obj) {
        v.a.u((v.a) obj, this.placeable, 0, 0);
        return Unit.INSTANCE;
    }
}
