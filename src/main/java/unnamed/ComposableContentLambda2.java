/*
 * Compose content lambda that draws ProfileMenuComposables.profileMenu from the captured UI state
 * and action callback, using the composer passed as its first argument.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.profile.ProfileMenuComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda2 implements Function2 {
    public final ProfileUiState uiState;
    public final Function1 onAction;

    public ComposableContentLambda2(ProfileUiState profileUiState, Function1 function1, int i) {
        this.uiState = profileUiState;
        this.onAction = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        // The second invoke argument is ignored, the change flags come from
        // ComposeIntUtils.changedFlags(1), and Unit is always returned.
        int changed = ComposeIntUtils.changedFlags(1);
        ProfileMenuComposables.profileMenu(this.uiState, this.onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
