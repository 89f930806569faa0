/*
 * Placement lambda for Compose layout. On each invoke it reads the current layout direction from
 * the coordinates and the alignment from the policy, passes them with the stored scope, delegate
 * and offsets to placeInBox, then returns Unit.
 */
package unnamed;

import androidx.compose.ui.layout.v;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Placement block that positions the placeable according to the policy's alignment.
 */
public final class LayoutPlaceableLambda implements Function1 {

    public final v measureScope;
    public final MeasurableLayout measureDelegate;
    public final androidx.compose.ui.layout.q layoutCoords;
    public final int horizontalOffset;
    public final int verticalOffset;
    public final AlignedMeasurePolicy placementStyle;

    public LayoutPlaceableLambda(v measureScope, MeasurableLayout measureDelegate, androidx.compose.ui.layout.q layoutCoords, int horizontalOffset, int verticalOffset, AlignedMeasurePolicy placementStyle) {
        this.measureScope = measureScope;
        this.measureDelegate = measureDelegate;
        this.layoutCoords = layoutCoords;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
        this.placementStyle = placementStyle;
    }

    /**
     * Only the placement scope varies per call; offsets, delegate and alignment are fixed at
     * construction and handed unchanged to placeInBox.
     */
    @Override
    public final Object invoke(Object placementScope) {
        // If the placement scope is not a v.a, this cast throws ClassCastException.
        v.a scope = (v.a) placementScope;
        // The direction is read on every call rather than at construction, so the value current at
        // placement time is used.
        jd5 layoutDirection = layoutCoords.getLayoutDirection();
        // The alignment is likewise read per call from the policy field, so a changed field
        // affects the next placement.
        ContentAlignment alignment = placementStyle.alignment;

        LayoutAlignmentKt.placeInBox(
                scope,
                measureScope,
                measureDelegate,
                layoutDirection,
                horizontalOffset,
                verticalOffset,
                alignment
        );

        return Unit.INSTANCE;
    }
}
