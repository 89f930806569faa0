/*
 * Given a StateListener2, first notifies it of a state change, then draws the overlay with the
 * captured resolved style value and draw state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowOverlayFunction implements Function1 {
    public final OverlayStyle.Resolved style;
    public final DrawState theme;

    public ShowOverlayFunction(OverlayStyle.Resolved style, DrawState drawState) {
        this.style = style;
        this.theme = drawState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a StateListener2, or the cast throws before anything is drawn.
        StateListener2 stateListener2 = (StateListener2) obj;
        stateListener2.onStateChanged();
        DrawScope.drawOverlay(stateListener2, this.style.value, this.theme, 0.0f, null, 60);
        return Unit.INSTANCE;
    }
}
