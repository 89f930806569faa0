/*
 * A zero-argument function that sends one fixed event to the stored callback when invoked, with
 * kind choosing the event, and then returns Unit.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.profile.ProfileScreenAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction2 implements Function0 {
    public final int kind;
    public final Function1 callback;

    public CallbackAction2(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends SubtitleEvent.StateChanged(false); any other kind, for example 1, sends
        // ProfileScreenAction.Clicked.
        switch (this.kind) {
            case 0:
                this.callback.invoke(new SubtitleEvent.StateChanged(false));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(ProfileScreenAction.Clicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
