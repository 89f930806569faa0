/*
 * Composable content for a profile fragment's ComposeView. It wraps a ProfileSurfaceContent, built
 * from the same view and fragment, inside themedSurface.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import com.dratatix.tv.lib.v2.presentation.profile.ProfileFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenContent implements Function2 {

    public final ProfileFragment fragment;
    public final ComposeView view;

    public ProfileScreenContent(ComposeView view, ProfileFragment fragment) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The first argument is false only when the low two bits of the change flags equal 2. When
        // shouldExecute declines, skipToGroupEnd keeps the previous output instead of re-running
        // the body.
        if (composer.shouldExecute((((Integer) changedArg).intValue() & 3) != 2, ((Integer) changedArg).intValue() & 1)) {
            // rememberComposableLambda keys the inner content by the fixed int, so the same lambda
            // is reused across recompositions.
            ThemedSurfaceKt.themedSurface(0L, (Function2) ComposableLambdaKt.rememberComposableLambda(763772795, true, new ProfileSurfaceContent(this.view, this.fragment), composer, 54), composer, 48, 1);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
