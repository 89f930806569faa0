/*
 * Measures the columns of a vertical grid: from the bounded maximum width and the arrangement's
 * spacing in pixels it asks slotSizer for each column size, then lets the arrangement place them
 * left to right and returns sizes and positions together as GridSlots.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class GridLayoutMeasurer implements Function2 {
    public final ArrangementProvider arrangement;
    public final SizeCalculator slotSizer;

    public GridLayoutMeasurer(SizeCalculator slotSizer, ArrangementProvider arrangement) {
        this.slotSizer = slotSizer;
        this.arrangement = arrangement;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object other) {
        MeasureDensity density = (MeasureDensity) obj;
        Constraints2 constraints = (Constraints2) other;
        boolean bounded;
        if (Constraints2.maxWidth(constraints.value) == Integer.MAX_VALUE) {
            bounded = false;
        } else {
            bounded = true;
        }
        if (!bounded) {
            // An infinite maximum width, signalled by Integer.MAX_VALUE, is reported to
            // Invariants.fail with this message.
            Invariants.fail("LazyVerticalGrid's width should be bound by parent.");
        }
        int maxWidth = Constraints2.maxWidth(constraints.value);
        int spacing = density.roundToPx(this.arrangement.getSpacing());
        int[] sizes = CollectionsKt.toIntArray(this.slotSizer.calculate(maxWidth, spacing));
        // Output array that arrange fills with one offset for each column size.
        int[] positions = new int[sizes.length];
        this.arrangement.arrange(density, maxWidth, sizes, Direction.Ltr, positions);
        return new GridSlots(sizes, positions);
    }
}
