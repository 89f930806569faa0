/*
 * A composable lambda for a held ComposeViewState. If composer.y allows it, it wraps a
 * ComposableContent for that state and passes it to themedSurface with Color2.Transparent.
 * Otherwise it calls composer.l().
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda5 implements Function2 {
    public final ComposeViewState viewState;

    public ComposeContentLambda5(ComposeViewState viewState) {
        this.viewState = viewState;
    }

    @Override
    public final Object invoke(Object composerObject, Object intObject) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerObject;
        int flags = (Integer) intObject;
        int mask = flags & 3;
        // composer.y gets bit 0 of flags and whether the low two bits differ from 2. For example,
        // flags 2 gives (0, false) and flags 3 gives (1, true).
        if (composer.y(flags & 1, mask != 2)) {
            ComposeViewState viewState = this.viewState;
            Color2 color = Color2.Transparent;
            ComposableContent invoker = new ComposableContent(viewState);
            ComposableLambda content = ComposableLambda.create(2103926310, invoker, composer);
            ThemedSurfaceKt.themedSurface(color, content, composer, 54, 0);
        } else {
            composer.l();
        }
        return Unit.INSTANCE;
    }
}
