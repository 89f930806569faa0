/*
 * Wraps a content lambda as a two-argument composable callback that renders it through
 * ContentRenderer.render with the composer it is handed.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposable2 implements Function2 {
    public final Function0 content;

    public ContentComposable2(int changed, Function0 function0) {
        this.content = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object other) {
        Composer composer = (Composer) obj;
        ((Integer) other).getClass();
        // The incoming int is only cast, so the flags passed on are always updateChangedFlags(1).
        int changed = ComposeIntUtils.updateChangedFlags(1);
        ContentRenderer.render(this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
