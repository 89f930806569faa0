/*
 * No-argument callback that sends one event to callback and returns Unit: kind 0 sends
 * SubscribeButtonClicked, and any other kind sends ProfileSelected, so every kind other than 0
 * behaves the same.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileSelectAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ProfileSelectAction(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                function1.invoke(GuideViewModel.Event2.SubscribeButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                function1.invoke(com.dratatix.tv.lib.v2.presentation.profile.ProfileEvent.ProfileSelected.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
