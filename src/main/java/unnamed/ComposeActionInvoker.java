/*
 * Compose content lambda that renders the stored target, with the branch chosen by kind. Kind 0
 * casts the target to AnimationValueHolder and runs its animations. Any other kind casts it to
 * MicroDramaGridView and renders its Content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeActionInvoker implements Function2 {

    public ComposeActionInvoker(Object target, int unusedParam, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) composerObj;
        switch (this.kind) {
            case 0:
                AnimationValueHolder animationValueHolder = (AnimationValueHolder) this.target;
                // Both branches ignore the int argument they were called with and pass
                // updateChangedFlags(1) as the changed-flags value.
                int updatedKey = ComposeFlags.updateChangedFlags(1);
                animationValueHolder.runAnimations(composer, updatedKey);
                return Unit.INSTANCE;
            default:
                MicroDramaGridView microDramaGridView = (MicroDramaGridView) this.target;
                int updatedKey2 = ComposeFlags.updateChangedFlags(1);
                microDramaGridView.Content(composer, updatedKey2);
                return Unit.INSTANCE;
        }
    }
}
