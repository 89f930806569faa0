/*
 * Placement lambda that holds a placeable and fixed x and y offsets, and passes them with the
 * placement scope it receives to a single placement call.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceableOffsetAction implements Function1 {
    public final int $placeableXOffset;
    public final int $placeableYOffset;
    public final Placeable $this_with;

    public PlaceableOffsetAction(int i, int i2, Placeable placeable) {
        this.$this_with = placeable;
        this.$placeableXOffset = i;
        this.$placeableYOffset = i2;
    }

    @Override
    public final Object invoke(Object scope) {
        int yOffset = this.$placeableYOffset;
        // The scope argument must be a Placeable.PlacementScope, or the cast fails.
        Placeable.PlacementScope.o((Placeable.PlacementScope) scope, this.$this_with, this.$placeableXOffset, yOffset);
        return Unit.INSTANCE;
    }
}
