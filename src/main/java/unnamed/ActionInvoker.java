/*
 * Adapts a one-argument callback to a no-argument action: each call sends one fixed event, picked
 * by kind, to the callback and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ActionInvoker(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 function1 = this.callback;
        // Only kind 0 sends DefaultSentinel; every other kind, negatives included, sends
        // BackButtonClicked.
        switch (kind) {
            default:
                function1.invoke(GuideViewModel.Event2.BackButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            case 0:
                function1.invoke(GuideEvents.DefaultSentinel.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
