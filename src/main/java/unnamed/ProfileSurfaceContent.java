/*
 * Compose content lambda for the profile screen. Each time the composer runs it, it either skips
 * or starts a one-time effect and draws the screen. The effect collects the fragment's navigation
 * events, and ProfileScreen is drawn with the fragment's view model.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.ComposeView;

import com.dratatix.tv.lib.v2.presentation.profile.ProfileEvent;
import com.dratatix.tv.lib.v2.presentation.profile.ProfileFragment;
import com.dratatix.tv.lib.v2.presentation.profile.ProfileScreenKt;
import com.dratatix.tv.lib.v2.presentation.profile.ProfileViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The profile screen inside ProfileScreenContent's themed surface: while it is shown, the view
 * model's effects are handled for the fragment's view, and the menu sends its events to the view
 * model.
 */
public final class ProfileSurfaceContent implements Function2 {
    public final ComposeView view;
    public final ProfileFragment fragment;

    public ProfileSurfaceContent(ComposeView view, ProfileFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Runs the body unless the changed bits mark the inputs as unchanged (low two bits equal
        // to 2) and the composer allows skipping; otherwise skipToGroupEnd keeps the previous
        // output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ProfileFragment fragment = this.fragment;
            ComposeView view = this.view;
            Function2 collectEffects = (scope, continuation) ->
                    new ProfileFragment.StateCollectorJob(fragment, view).collectNavigationEvents((Continuation) continuation);
            // Keyed on Unit, so the collecting coroutine starts once when this content enters
            // composition and is cancelled when it leaves, not relaunched on recomposition.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, collectEffects, composer, 6);
            ProfileViewModel viewModel = fragment.getViewModel();
            ProfileScreenKt.ProfileScreen(viewModel, event -> {
                viewModel.onEvent(event);
                return Unit.INSTANCE;
            }, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
