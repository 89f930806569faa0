/*
 * Placement callback that casts its argument to v.a and returns Unit; a different argument type
 * throws ClassCastException.
 */
package unnamed;

import androidx.compose.ui.layout.v;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutScopeCallback implements Function1 {
    @Override
    public final Object invoke(Object scope) {
        v.a placementScope = (v.a) scope;
        return Unit.INSTANCE;
    }
}
