/*
 * Holds the arguments of a ComponentRenderer.composeContent call and replays them when it is
 * invoked with a composer, which is the shape Compose uses for restart lambdas.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final ComponentRenderer renderer;
    public final Object value;
    public final mr1 content;
    public final int changed;

    public ComposableInvoker(ComponentRenderer renderer, Object obj, mr1 content, int i) {
        this.renderer = renderer;
        this.value = obj;
        this.content = content;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest changed bit before updateChangedFlags; for example, a captured
        // 6 goes in as 7.
        this.renderer.composeContent(this.value, this.content, composer, ComposeIntUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
