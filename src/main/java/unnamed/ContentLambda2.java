/*
 * Function2 adapter that renders a content screen. invoke casts its first argument to a Composer
 * and ignores the second. It then calls ContentScreen.render with the stored state and content and
 * a flags value from ComposeIntUtils.updateChangedFlags(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final ComposeState2 state;
    public final ComposeContent content;

    public ContentLambda2(ComposeState2 state, ComposeContent content, int i) {
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;

        // Re-invokes the composable with updated changed flags
        int exactIndex = ComposeIntUtils.updateChangedFlags(1);
        ContentScreen.render(state, content, composer, exactIndex);

        // The Kotlin Function2 contract needs an object result, so the Unit singleton stands for
        // no value.
        return Unit.INSTANCE;
    }
}
