/*
 * Compose lambda that draws the player error state: it takes the composer from its first argument
 * and passes the stored content callback to PlayerSection.showErrorState, with flags from
 * ComposeIntUtils.changedFlags(1).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorBoundaryContent implements Function2 {
    public final Function0 content;

    public ErrorBoundaryContent(final int ignored, final Function0 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.a composer = (androidx.compose.runtime.a) o;
        ((Integer) o2).intValue();
        final int changedFlags = ComposeIntUtils.changedFlags(1);
        PlayerSection.showErrorState(content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
