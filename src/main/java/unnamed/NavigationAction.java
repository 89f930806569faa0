/*
 * A Function0 that passes a fixed click event to the captured callback and returns Unit.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.profile.ProfileEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationAction implements Function0 {

    public final int kind;
    public final Function1 callback;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kind 0 sends DiscoverEvent.Clicked and any other kind sends ProfileEvent.Clicked. The
        // constructor takes kind first, unlike the callback-first order used by similar actions.
        switch (kind) {
            case 0:
                callback.invoke(DiscoverEvent.Clicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                callback.invoke(ProfileEvent.Clicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    public NavigationAction(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
