/*
 * Replays a FlexLayoutComposable.composeContent call with a captured callback, float, long, text
 * and change flags whenever it is invoked with a composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker2 implements Function2 {
    public final Function1 callback;
    public final float floatValue;
    public final long longValue;
    public final String text;
    public final int changed;

    public ComposableInvoker2(Function1 function1, float f, long j, String str, int i) {
        this.callback = function1;
        this.floatValue = f;
        this.longValue = j;
        this.text = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set with changed | 1 before updateChangedFlags, so a captured 0 goes in as 1
        // and a captured 4 as 5.
        FlexLayoutComposable.composeContent(this.callback, this.floatValue, this.longValue, this.text, composer, ComposeIntUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
