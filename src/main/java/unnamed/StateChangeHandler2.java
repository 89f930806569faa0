/*
 * Placement block that runs an ItemsLayoutAction over items with the scope's flag h set, clears h
 * afterward, then reads state.
 */
package unnamed;


import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.v;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateChangeHandler2 implements Function1 {
    public final MutableState state;
    public final ArrayList items;

    public StateChangeHandler2(MutableState state, ArrayList items) {
        this.state = state;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        v.a scope = (v.a) obj;
        ItemsLayoutAction action = new ItemsLayoutAction(this.items, 0);
        scope.h = true;
        action.invoke(scope);
        // h is cleared only if the action returns normally.
        scope.h = false;
        // Reading the state value lets Compose snapshot tracking record this block as a reader of
        // state.
        this.state.getValue();
        return Unit.INSTANCE;
    }
}
