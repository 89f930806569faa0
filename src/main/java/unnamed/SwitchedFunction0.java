/*
 * No-argument callback that sends a ToggleVisibility event built with false to target; kind
 * chooses the event class.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchedFunction0 implements Function0 {
    public final int kind;
    public final Function1 target;

    public SwitchedFunction0(int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends a PanelEvent; every other value, negative ones included, sends an
        // OverlayEvent; both return Unit.
        switch (this.kind) {
            case 0: {
                PanelEvent.ToggleVisibility event = new PanelEvent.ToggleVisibility(false);
                this.target.invoke(event);
                return Unit.INSTANCE;
            }
            default: {
                OverlayEvent.ToggleVisibility event = new OverlayEvent.ToggleVisibility(false);
                this.target.invoke(event);
                return Unit.INSTANCE;
            }
        }
    }
}
