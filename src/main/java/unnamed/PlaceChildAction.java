package unnamed;

import androidx.compose.ui.layout.v;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Places the given placeable at the origin of the placement scope.
public final class PlaceChildAction implements Function1 {
    public final v layoutScope;

    public PlaceChildAction(v layoutScope) {
        this.layoutScope = layoutScope;
    }

    @Override
    public final Object invoke(Object placeScope) {
        // Offset fixed at 0, 0. Unit is returned because the caller expects a Kotlin Function1
        // result.
        v.a.u((v.a) placeScope, this.layoutScope, 0, 0);
        return Unit.INSTANCE;
    }
}
