/*
 * Adapts a ComposableLambda to the two-argument function shape Compose calls with a composer and
 * an Integer, and renders the stored content through ComposeUtilsKt.ComposeContainer.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda4 implements Function2 {
    public final ComposableLambda content;

    public ComposeContentLambda4(final ComposableLambda content, final int changed) {
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object obj, final Object obj2) {
        final androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).getClass();
        // Flags are always derived from the constant 7, whatever Integer is passed in.
        final int updateChangedFlags = ComposeIntUtils.updateChangedFlags(7);
        ComposeUtilsKt.ComposeContainer(this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
