/*
 * Turns each drag delta into a dispatch call. The packed offset goes through OffsetUtils.maskAxis
 * with 1 when the state is horizontal and with 2 otherwise, and the result goes to the dispatcher
 * with code 1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragLambda implements Function1 {
    public final DragDispatcher animatable;
    public final DragState state;

    public DragLambda(DragDispatcher animatable, DragState state) {
        this.animatable = animatable;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long m = ((Visibility.Delta) obj).value;
        long m2 = this.state.orientation == DragOrientation.Horizontal ? OffsetUtils.maskAxis(1, m) : OffsetUtils.maskAxis(2, m);
        this.animatable.dispatch(1, m2);
        return Unit.INSTANCE;
    }
}
