/*
 * A Compose content lambda for the show-all fragment. It wraps BrowserShowAllComposable, built
 * from the nav controller and the fragment, in a themed surface. When composer.y returns false, it
 * calls l() instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.dratatix.tv.lib.v2.presentation.micro_drama.show_all.BrowserShowAllFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowAllComposable implements Function2 {
    public final BrowserShowAllFragment fragment;
    public final androidx.navigation.c navController;

    public ShowAllComposable(androidx.navigation.c navController, BrowserShowAllFragment browserShowAllFragment) {
        this.fragment = browserShowAllFragment;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the low two bits of the changed flags are used.
        int intValue = ((Integer) obj2).intValue() & 3;

        // Reduces to intValue != 2; for example 2 gives false and 3 gives true.
        boolean z = !(((intValue != 2) ^ true));

        // The lowest bit and z go to y, which decides whether the surface is emitted.
        if (composer.y(1 & intValue, z)) {
            long j = 0;
            ThemeComponents.themedSurface(j, ComposableLambdaFactory.rememberLambda(-791818277, new BrowserShowAllComposable(this.navController, this.fragment), composer), composer, 48, 1);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
