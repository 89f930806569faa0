/*
 * Composable lambda that renders the profile menu actions for a stored UI state and action
 * callback. When invoked with a composer and a changed-flags integer, it ignores the incoming
 * flags and calls MenuActions with flags computed from the constant 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.profile.ProfileMenuComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionContent implements Function2 {
    public final ProfileUiState state;
    public final Function1 onAction;

    public ProfileSectionContent(ProfileUiState state, Function1 onAction, int changed) {
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = ComposeIntUtils.updateChangedFlags(1);
        ProfileMenuComposablesKt.MenuActions(this.state, this.onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
