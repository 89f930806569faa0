/*
 * Zero-argument function that passes one fixed event to a stored callback, choosing the event by
 * kind, and returns Unit.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.profile.ProfileEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;

    public CallbackInvoker(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 function1 = callback;
        // kind 0 sends the guide confirm-button event. Every other value, negative ones included,
        // sends the profile action-clicked event.
        switch (kind) {
            case 0:
                function1.invoke(GuideViewModel.Event2.ConfirmButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                function1.invoke(ProfileEvent.ActionClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
