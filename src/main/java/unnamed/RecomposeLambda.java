/*
 * Calls the owner's recompose with the stored index and value and the composer passed in. The
 * incoming Integer argument is unboxed and ignored; the changed flags come from
 * ComposeIntUtils.asInt(1).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final int index;
    public final RecomposeScopeOwner owner;
    public final Object value;

    public RecomposeLambda(RecomposeScopeOwner owner, int idx, Object val, int i) {
        this.owner = owner;
        this.index = idx;
        this.value = val;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.a $composer = (androidx.compose.runtime.a) p1;
        ((Integer) p2).intValue();
        int $changed = ComposeIntUtils.asInt(1);
        this.owner.recompose(this.index, $changed, $composer, this.value);
        return Unit.INSTANCE;
    }
}
