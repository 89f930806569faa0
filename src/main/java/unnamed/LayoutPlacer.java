/*
 * Acts as a Compose placement block. It casts the receiver to Placeable.PlacementScope, passes it
 * with the stored placeable and the values 0 and 0 to PlacementScope.o, then returns Unit.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutPlacer implements Function1 {
    public final Placeable placeable;

    public LayoutPlacer(Placeable placeable) {
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object scope) {
        Placeable.PlacementScope.o((Placeable.PlacementScope) scope, placeable, 0, 0);
        return Unit.INSTANCE;
    }
}
