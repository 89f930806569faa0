/*
 * A Function2 that renders its captured state and content through ContentRenderer.render with the
 * given composer, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentRenderer2 implements Function2 {
    public final ContentState state;
    public final Function2 content;
    public final int changedFlags;

    public ComposeContentRenderer2(ContentState state, Function2 content, int changedFlags) {
        this.state = state;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerObj;
        ((Integer) changed).intValue();

        // The incoming changed argument is ignored; each run uses the flags captured at
        // construction with bit 1 set, passed through updateChangedFlags.
        int updatedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);

        ContentRenderer.render(this.state, this.content, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}
