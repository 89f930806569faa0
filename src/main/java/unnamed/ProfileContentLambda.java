/*
 * Wraps a profile UI state and an action callback as a two-argument composable body. invoke casts
 * its first argument to a Compose Composer, renders DebugOptions with the stored state and
 * callback, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileContentLambda implements Function2 {
    public final ProfileUiState state;
    public final Function1 onAction;

    public ProfileContentLambda(ProfileUiState state, Function1 onAction, int flags) {
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask passed on comes from ComposeIntUtils.changedFlags(1), not from the incoming
        // changed argument.
        int mask = ComposeIntUtils.changedFlags(1);
        com.dratatix.tv.lib.v2.presentation.profile.ProfileMenuComposablesKt.DebugOptions(state, onAction, composer, mask);
        return Unit.INSTANCE;
    }
}
