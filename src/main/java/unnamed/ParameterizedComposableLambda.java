/*
 * Renders a MicroDramaGridView's Content into the given Composer as a Function2. The constructor's
 * int argument is not stored.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParameterizedComposableLambda implements Function2 {
    public final MicroDramaGridView delegate;

    public ParameterizedComposableLambda(MicroDramaGridView microDramaGridView, int i) {
        this.delegate = microDramaGridView;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The Integer argument is only null-checked, so Content always receives updateFlags(1),
        // whatever the caller passes.
        this.delegate.Content(composer, ComposeIntUtils.updateFlags(1));
        return Unit.INSTANCE;
    }
}
