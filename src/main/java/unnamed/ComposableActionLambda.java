/*
 * Compose restart lambda that captures the arguments of one ConditionalContentWithLoader call, so
 * the runtime can run that call again with a new composer and get Unit back.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableActionLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int changed;

    public ComposableActionLambda(boolean enabled, Function0 onConfirm, Function0 onCancel, int changed) {
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object changedFlags) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) o;
        ((Integer) changedFlags).intValue();
        // The flags come only from the captured changed mask with its lowest bit set, passed
        // through ComposeIntUtils.updateChangedFlags; the changedFlags argument is unboxed, but
        // its value does not reach the call.
        int flags = ComposeIntUtils.updateChangedFlags(this.changed | 1);
        ConditionalContentKt.ConditionalContentWithLoader(this.enabled, this.onConfirm, this.onCancel, composer, flags);
        return Unit.INSTANCE;
    }
}
